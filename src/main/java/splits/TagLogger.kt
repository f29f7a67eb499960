/*
 * Fills the format with String.format before logging, so a mismatched format throws instead of
 * logging.
 */
package splits

import android.util.Log

/** Logs under one tag. */
class TagLogger(val tag: String) {

    /** Logs [format] filled with [args] as a warning. */
    fun log(format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }
}
