/*
 * Wraps the core-ktx toBitmap extension with its default size, the drawable's intrinsic width and
 * height.
 */
package graphics

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

/** Draws a drawable into a bitmap of its intrinsic size. */
object DrawableConversions {
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
