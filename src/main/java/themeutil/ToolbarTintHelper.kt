/*
 * Turns the toolbar's background into a luma figure for MaterialValueHelper's light-or-dark
 * choice; drawables are mutated first, so shared icons elsewhere keep their tint.
 */
package themeutil

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable

object ToolbarTintHelper {
    /**
     * Colours the title and the navigation, overflow and menu icons with the primary text colour
     * that reads on the toolbar's background; a toolbar without an opaque colour of its own sits
     * on the theme's colorBackground.
     */
    fun tint(toolbar: MaterialToolbar) {
        // Only these two drawable kinds expose one fill colour; anything else, or a shape without
        // a fill colour, gives null.
        val own = when (val background = toolbar.background) {
            is MaterialShapeDrawable -> background.fillColor?.defaultColor
            is ColorDrawable -> background.color
            else -> null
        }
        // Any transparency sends the choice to the theme's colorBackground, or to white when the
        // theme has none.
        val background = if (own != null && Color.alpha(own) == 255) own
        else MaterialColors.getColor(toolbar.context, android.R.attr.colorBackground, Color.WHITE)
        // The same rule as UiUtils.kt: a luminance above 0.6 is a light background.
        val luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) +
                0.114 * Color.blue(background)) / 255
        // For example, pure red gives 0.299 × 255 / 255 = 0.299, which is not above 0.6, so the
        // text is light; white gives 1.0, so the text is dark.
        val color = MaterialValueHelper.getPrimaryTextColor(toolbar.context, luminance > 0.6)
        toolbar.setTitleTextColor(color)
        toolbar.setNavigationIconTint(color)
        toolbar.overflowIcon = toolbar.overflowIcon?.mutate()?.apply { setTint(color) }
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon = item.icon?.mutate()?.apply { setTint(color) }
        }
    }
}
