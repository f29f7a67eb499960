/*
 * Resolves a colour attribute against the dialog's window context through the Material Dialogs
 * helper, with an optional fallback.
 */
package dialogs

import androidx.annotation.AttrRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.utils.MDUtil

object DialogColors {
    /**
     * The colour of [attr] in the dialog's theme; when unset, [fallback]'s value or 0.
     */
    @JvmStatic
    fun resolveColor(dialog: MaterialDialog, @AttrRes attr: Int, fallback: (() -> Int)?): Int =
        MDUtil.resolveColor(dialog.windowContext, attr = attr, fallback = fallback)
}
