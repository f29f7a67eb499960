/*
 * Typed system service lookup through ContextCompat, returning null when the class has no service.
 */
package compat

import android.content.Context

import androidx.core.content.ContextCompat

/** The system service of the given class, or null where there is none. */
object SystemServices {
    fun <T> get(context: Context, serviceClass: Class<T>): T? =
        ContextCompat.getSystemService(context, serviceClass)
}
