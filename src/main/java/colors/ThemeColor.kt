/*
 * Accent colour lookup that forwards to ThemeStore.
 */
package colors

import android.content.Context
import theme.ThemeStore

/** Hands on to [ThemeStore]. */
object ThemeColor {
    fun accentColor(context: Context): Int = ThemeStore.accentColor(context)
}
