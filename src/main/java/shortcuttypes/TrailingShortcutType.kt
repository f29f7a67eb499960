/*
 * Feeds ShortcutType the last_added id, two label strings and an icon; the same id later rides in
 * the shortcut intent's extra.
 */
package shortcuttypes

import android.content.Context

import code.name.monkey.retromusic.R

/** The songs added last. */
class TrailingShortcutType(context: Context) : ShortcutType(
    context,
    ID,
    R.string.app_shortcut_last_added_short,
    R.string.app_shortcut_last_added_long,
    R.drawable.ic_app_shortcut_last_added
) {
    companion object {
        const val ID = "last_added"
    }
}
