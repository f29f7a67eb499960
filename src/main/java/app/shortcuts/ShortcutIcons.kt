/*
 * Builds launcher shortcut icons and provides helpers for making a song the ringtone. An icon is
 * made by stacking a recoloured background drawable and a recoloured icon drawable in a
 * LayerDrawable, flattening that to a bitmap and wrapping it in an Icon; createColoredShortcutIcon
 * only picks the two colours and passes them to createShortcutIcon. The ringtone write needs
 * system-settings access: needsWriteSettingsPermission reports whether that is blocked,
 * showSetRingtoneDialog offers the settings screen, and setAsRingtone does the write.
 */
package app.shortcuts

import android.content.Context
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.provider.MediaStore
import android.provider.Settings
import android.util.TypedValue
import android.widget.Toast

import androidx.activity.m_2

import code.name.monkey.retromusic.R
import code.name.monkey.retromusic.model.Song
import code.name.monkey.retromusic.util.MusicUtil

import colors.ThemeColor

import dialogs.DialogBuilder

import graphics.DrawableConversions

import listeners.ContextClickListener

import settings.AppPreferences

object ShortcutIcons {
    fun createColoredShortcutIcon(context: Context, iconRes: Int): Icon {
        // The preference defaults to true, so a missing key gives the themed colours.
        return if (AppPreferences.sharedPreferences.getBoolean("colored_app_shortcuts", true)) {
            val typedValue = TypedValue()
            // With resolveRefs true, a colorBackground that points at another resource is
            // followed, so typedValue.data holds the final colour used as the background.
            context.theme.resolveAttribute(
                android.R.attr.colorBackground,
                typedValue,
                true
            )
            createShortcutIcon(
                context,
                iconRes,
                ThemeColor.accentColor(context),
                typedValue.data
            )
        } else {
            // Fixed resource colours are used when themed shortcuts are switched off.
            createShortcutIcon(
                context,
                iconRes,
                context.getColor(R.color.app_shortcut_default_foreground),
                context.getColor(R.color.app_shortcut_default_background)
            )
        }
    }

    fun createShortcutIcon(
        context: Context,
        iconRes: Int,
        foregroundColor: Int,
        backgroundColor: Int
    ): Icon {
        val iconDrawable = m_2.getTintedDrawable(
            context,
            iconRes,
            foregroundColor
        )
        val backgroundDrawable = m_2.getTintedDrawable(
            context,
            R.drawable.ic_app_shortcut_background,
            backgroundColor
        )
        // LayerDrawable draws its array in order, so the background is painted first and the icon
        // over it.
        val bitmap = DrawableConversions.toBitmap(
            LayerDrawable(
                arrayOf(
                    backgroundDrawable,
                    iconDrawable
                )
            )
        )
        return Icon.createWithBitmap(bitmap)
    }

    fun needsWriteSettingsPermission(context: Context): Boolean {
        // Before API 23 this returns false without calling canWrite, which does not exist there,
        // because && short-circuits.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !Settings.System
            .canWrite(context)
    }

    fun setAsRingtone(context: Context, song: Song) {
        val ringtoneUri = MusicUtil.songUri(song.id)
        val resolver = context.contentResolver
        try {
            val projection = arrayOf(MediaStore.Audio.Media.TITLE)
            // Looks the song up by its id to get its title; a null cursor skips the whole block,
            // so nothing is set and no message is built.
            resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                "_id=?",
                arrayOf(song.id.toString()),
                null
            )
                ?.use { cursor ->
                    // Only a single matching song is used
                    if (cursor.count == 1) {
                        // The cursor must be on the first row before getString(0), which reads
                        // TITLE, the only column in the projection.
                        cursor.moveToFirst()
                        // The setting stores the song's content URI as a string, built from the
                        // same id that was queried.
                        Settings.System.putString(
                            resolver,
                            Settings.System.RINGTONE,
                            ringtoneUri.toString()
                        )
                        val message =
                            context.getString(R.string.x_has_been_set_as_ringtone, cursor.getString(0))
                        m_2.P(context, message, Toast.LENGTH_SHORT)
                    }
                }
        } catch (e: SecurityException) {
            // Without permission the ringtone stays unchanged
        }
    }

    fun showSetRingtoneDialog(context: Context) {
        val builder = DialogBuilder(context, R.style.MaterialAlertDialogTheme)
        builder.setTitle(R.string.dialog_title_set_ringtone)
        builder.setMessage(R.string.dialog_message_set_ringtone)
        builder.setPositiveButton(android.R.string.ok, ContextClickListener(context, ContextClickListener.MANAGE_WRITE_SETTINGS))
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.create().show()
    }
}
