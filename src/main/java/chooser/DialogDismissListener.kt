/*
 * No-op dismiss handler; dismissal itself never reports anything.
 */
package chooser

import android.content.DialogInterface

/** The chooser's dismiss hook; it has no listener to forward to. */
class DialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
    }
}
