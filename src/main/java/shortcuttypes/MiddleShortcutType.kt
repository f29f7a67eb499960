/*
 * Feeds ShortcutType the top_played id, two label strings and an icon; the same id later rides in
 * the shortcut intent's extra.
 */
package shortcuttypes

import android.content.Context

import code.name.monkey.retromusic.R

/** The most played songs. */
class MiddleShortcutType(context: Context) : ShortcutType(
    context,
    ID,
    R.string.app_shortcut_top_played_short,
    R.string.app_shortcut_top_played_long,
    R.drawable.ic_app_shortcut_top_played
) {
    companion object {
        const val ID = "top_played"
    }
}
