/*
 * Reads the colour through ContextCompat, so it follows the context's theme and configuration;
 * ToolbarTintHelper passes true when its luminance check finds a light background.
 */
package themeutil

import android.content.Context
import androidx.core.content.ContextCompat
import code.name.monkey.retromusic.R

object MaterialValueHelper {
    /** [dark] asks for the dark text that reads on a light background; otherwise light text. */
    fun getPrimaryTextColor(context: Context, dark: Boolean): Int = ContextCompat.getColor(
        context,
        if (dark) R.color.primary_text_default_material_light else R.color.primary_text_default_material_dark,
    )
}
