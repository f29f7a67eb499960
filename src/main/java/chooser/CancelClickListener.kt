/*
 * Negative-button handler that ignores which button was pressed and reports null, the same answer
 * the cancel listener gives.
 */
package chooser

import android.content.DialogInterface

import picklistener.ProviderSelectionListener

/** The chooser's negative button: reports that no provider was chosen. */
class CancelClickListener(val listener: ProviderSelectionListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onSelected(null)
    }
}
