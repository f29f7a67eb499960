/*
 * Fires when the chooser is cancelled, for example by a back press, and reports null just as the
 * negative button does.
 */
package chooser

import android.content.DialogInterface

import picklistener.ProviderSelectionListener

/** Reports that no provider was chosen when the chooser is cancelled. */
class DialogCancelListener(val listener: ProviderSelectionListener) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        listener.onSelected(null)
    }
}
