/*
 * ShapeableImageView subclass that adds nothing to the material image view.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class RetroShapeableImageView(context: Context, attrs: AttributeSet?) :
    ShapeableImageView(context, attrs)
