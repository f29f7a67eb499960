/*
 * Material card measured square, with its height taken from the width constraint.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/** A card as tall as it is wide. */
class WidthFitSquareCardView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both dimensions gives a height equal to the width; for
        // example, an EXACTLY 320px width gives 320×320.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
