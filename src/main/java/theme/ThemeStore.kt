/*
 * Resolves colorAccent against the given context's theme on every call; the string argument only
 * names the caller in MaterialColors' error.
 */
package theme

import android.content.Context
import code.name.monkey.retromusic.R
import com.google.android.material.color.MaterialColors

object ThemeStore {
    /** The theme's colorAccent; a theme without one is an error. */
    fun accentColor(context: Context): Int =
        MaterialColors.getColor(context, R.attr.colorAccent, "ThemeStore")
}
