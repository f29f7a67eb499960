/*
 * View subclass that adds nothing beyond View.
 */
package code.name.monkey.retromusic.lyrics

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CoverLrcView(context: Context, attrs: AttributeSet?) : View(context, attrs)
