/*
 * Exercises the app-shortcut and ringtone helpers against Robolectric's platform services.
 * ShortcutManagerHelper builds three dynamic shortcuts, and each one opens MainActivity with its
 * own id. ShortcutIcons draws shortcut icons whose colours depend on the colored_app_shortcuts
 * preference. It also sets a song as the ringtone after looking it up through the content
 * resolver, and shows a dialog that can open the write-settings screen. FakeMediaStore is
 * registered as the media provider so the ringtone lookup sees controlled rows.
 */
package app.shortcuts

import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import android.preference.PreferenceManager
import app.home.MainActivity
import code.name.monkey.retromusic.R
import code.name.monkey.retromusic.model.Song
import code.name.monkey.retromusic.util.MusicUtil
import colors.ThemeColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Answers queries by the first selection argument alone and ignores the URI, projection and sort
 * order. The other provider operations do nothing.
 */
class FakeMediaStore : ContentProvider() {
    // id 7 has one row, id 8 two, any other none
    override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("title")).apply {
            when (args!![0]) { "7" -> addRow(arrayOf("Seven")); "8" -> { addRow(arrayOf("A")); addRow(arrayOf("B")) } }
        }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    /**
     * Wraps the application in AppTheme so theme attributes such as colorBackground and the accent
     * colour resolve.
     */
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun publishesThreeShortcutsInOrder() {
        val helper = ShortcutManagerHelper(ctx)
        val shortcuts = helper.buildShortcuts()
        assertEquals(listOf("shuffle_all", "top_played", "last_added"), shortcuts.map { it.id })
        helper.setDynamicShortcuts() // the host keeps no order; the list's order is the publishing order
        assertEquals(shortcuts.map { it.id }.toSet(), ctx.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { it.id }.toSet())
        assertEquals(listOf("Shuffle", "Top played", "Last added"), shortcuts.map { it.shortLabel.toString() })
        assertEquals(listOf("Shuffle all songs", "Top played songs", "Last added songs"), shortcuts.map { it.longLabel.toString() })
        // Each shortcut must open MainActivity with ACTION_VIEW and carry its own id in
        // EXTRA_SHORTCUT_ID.
        shortcuts.forEach {
            val intent = it.intent!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(it.id, intent.getStringExtra(MainActivity.EXTRA_SHORTCUT_ID))
        }
    }

    /**
     * Native graphics mode makes drawing onto the icon bitmap produce real pixels that can be read
     * back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun iconColoursFollowPreference() {
        fun colours(): List<Int> {
            val bitmap = (ShortcutIcons.createColoredShortcutIcon(ctx, R.drawable.ic_app_shortcut_shuffle_all)
                .loadDrawable(ctx) as BitmapDrawable).bitmap
            // The centre pixel samples the foreground glyph, and the pixel at (1, 1) samples the
            // background fill.
            return listOf(bitmap.getPixel(bitmap.width / 2, bitmap.height / 2), bitmap.getPixel(1, 1))
        }
        val background = TypedValue().also { ctx.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        // With the preference unset, icons are coloured: accent foreground on the theme's
        // background.
        assertEquals(listOf(ThemeColor.accentColor(ctx), background), colours())
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        // commit writes synchronously, so the next icon already sees the new value.
        prefs.edit().putBoolean("colored_app_shortcuts", false).commit()
        assertEquals(listOf(ctx.getColor(R.color.app_shortcut_default_foreground), ctx.getColor(R.color.app_shortcut_default_background)), colours())
        prefs.edit().putBoolean("colored_app_shortcuts", true).commit()
        assertEquals(listOf(ThemeColor.accentColor(ctx), background), colours())
    }

    @Test
    fun setAsRingtoneOnlyForOneMatchingRow() {
        // Registers FakeMediaStore under the media authority for this test so the song lookup
        // reaches it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        fun ringtone() = Settings.System.getString(ctx.contentResolver, Settings.System.RINGTONE)
        val before = ringtone()
        // Id 8 matches two rows and id 9 matches none. Neither changes the ringtone setting or
        // shows a toast.
        for (id in listOf(8L, 9L)) ShortcutIcons.setAsRingtone(ctx, Song(id, "x", 1, 1, 1, "a", "b"))
        assertEquals(before, ringtone())
        assertNull(ShadowToast.getLatestToast())
        // Only id 7 matches exactly one row. The ringtone becomes that song's URI and the toast
        // names the row's title.
        ShortcutIcons.setAsRingtone(ctx, Song(7, "x", 1, 1, 1, "a", "b"))
        assertEquals(MusicUtil.songUri(7).toString(), ringtone())
        assertEquals("Seven has been set as ringtone.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ringtoneDialogOkOpensWriteSettingsAndCancelOnlyCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Shows a fresh dialog each time and clicks the given button. It then idles the main
        // looper so work posted by the click runs before the checks.
        fun click(button: Int) {
            ShortcutIcons.showSetRingtoneDialog(activity)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Cancel only closes the dialog, and no activity is started.
        click(DialogInterface.BUTTON_NEGATIVE)
        assertNull(shadowOf(activity).nextStartedActivity)
        // OK starts the write-settings screen with this app's own package as its data.
        click(DialogInterface.BUTTON_POSITIVE)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.action)
        assertEquals("package:" + activity.packageName, started.dataString)
    }
}
