/*
 * Text view whose colour is set once at construction from the theme's accent; later accent changes
 * don't update an existing view.
 */
package code.name.monkey.appthemehelper.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import theme.ThemeStore

/** A text view in the accent colour. */
class ATEAccentTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setTextColor(ThemeStore.accentColor(context))
    }
}
