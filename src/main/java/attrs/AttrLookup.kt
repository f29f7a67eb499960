/*
 * Resolves theme attributes through any chain of references (resolveRefs true), so the TypedValue
 * holds the end value rather than a reference.
 */
package attrs

import android.content.Context
import android.util.TypedValue

object AttrLookup {
    /** The resolved value of [attr], or null when the theme doesn't set it. */
    @JvmStatic
    fun resolve(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }
}
