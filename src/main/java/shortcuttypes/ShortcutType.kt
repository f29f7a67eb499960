/*
 * Subclasses fix an id, two string resources and a drawable. buildShortcutInfo resolves the labels
 * through the stored context and gets a coloured icon from ShortcutIcons. It then attaches an
 * ACTION_VIEW intent aimed at MainActivity, with the id under EXTRA_SHORTCUT_ID.
 */
package shortcuttypes

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.os.Build

import app.home.MainActivity
import app.shortcuts.ShortcutIcons

/**
 * One dynamic launcher shortcut: its id, labels and icon; its intent opens the launcher activity
 * with the id, so that the launcher can report the shortcut's use.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
abstract class ShortcutType(
    val context: Context,
    val id: String,
    private val shortLabelRes: Int,
    private val longLabelRes: Int,
    private val iconRes: Int
) {
    /**
     * Builds a fresh ShortcutInfo on every call and reads the labels from the context's resources
     * at that moment; ShortcutInfo.Builder needs API 25, so callers must check the level.
     */
    fun buildShortcutInfo(): ShortcutInfo =
        ShortcutInfo.Builder(context, id)
            .setShortLabel(context.getString(shortLabelRes))
            .setLongLabel(context.getString(longLabelRes))
            .setIcon(ShortcutIcons.createColoredShortcutIcon(context, iconRes))
            .setIntent(
                Intent(context, MainActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra(MainActivity.EXTRA_SHORTCUT_ID, id)
            )
            .build()
}
