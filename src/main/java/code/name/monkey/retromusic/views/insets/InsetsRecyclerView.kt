/*
 * RecyclerView that also implements OffsetView through vertical translation.
 */
package code.name.monkey.retromusic.views.insets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import offset.OffsetView

class InsetsRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs), OffsetView {
    override fun setOffset(offset: Float) {
        // translationY moves only the drawing; layout bounds and scroll position stay unchanged.
        translationY = offset
    }
}
