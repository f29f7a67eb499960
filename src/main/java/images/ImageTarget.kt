/*
 * Puts bitmaps into one ImageView, where each call replaces the image already shown, whatever its
 * index.
 */
package images

import android.graphics.Bitmap
import android.widget.ImageView

/** Shows the bitmaps handed to it in [view]. */
class ImageTarget(private val view: ImageView) {
    /** Shows [bitmap] (null clears the view); [index] is the image's slot, all shown in the one view. */
    fun setBitmap(bitmap: Bitmap?, index: Int) {
        view.setImageBitmap(bitmap)
    }
}
