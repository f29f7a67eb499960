/*
 * A single-method interface, so Kotlin lambdas can stand for list row click handlers.
 */
package functions

import com.afollestad.materialdialogs.MaterialDialog

/** Called with the dialog, the index and the text of the list row that was clicked. */
fun interface ItemCallback {
    fun onItemSelected(dialog: MaterialDialog, index: Int, text: CharSequence)
}
