/*
 * Receives a loaded bitmap, which may be null.
 */
package images

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
