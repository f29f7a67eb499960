/*
 * FrameLayout subclass that adds no behaviour of its own.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ListItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
