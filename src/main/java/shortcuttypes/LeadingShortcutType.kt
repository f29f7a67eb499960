/*
 * Feeds ShortcutType the shuffle_all id, two label strings and an icon; the same id later rides in
 * the shortcut intent's extra.
 */
package shortcuttypes

import android.content.Context

import code.name.monkey.retromusic.R

/** Shuffle all songs. */
class LeadingShortcutType(context: Context) : ShortcutType(
    context,
    ID,
    R.string.app_shortcut_shuffle_all_short,
    R.string.app_shortcut_shuffle_all_long,
    R.drawable.ic_app_shortcut_shuffle_all
) {
    companion object {
        const val ID = "shuffle_all"
    }
}
