/*
 * Thin wrappers over ColorUtils for ARGB ints. setAlphaComponent throws IllegalArgumentException
 * for an alpha outside 0..255.
 */
package graphics

import androidx.core.graphics.ColorUtils

object ColorMixer {
    /** [color] with its alpha replaced by [alpha] (0..255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** [foreground] drawn over [background]. */
    @JvmStatic
    fun composite(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)
}
