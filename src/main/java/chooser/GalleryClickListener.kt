/*
 * View click handler for the chooser's gallery option; the listener hears GALLERY before the
 * dialog closes.
 */
package chooser

import android.content.DialogInterface
import android.view.View

import com.github.dhaval2404.imagepicker.constant.ImageProvider

import picklistener.ProviderSelectionListener

/** The chooser's gallery row: reports GALLERY and closes the chooser. */
class GalleryClickListener(
    val listener: ProviderSelectionListener,
    val dialog: DialogInterface
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onSelected(ImageProvider.GALLERY)
        // Dismissing does not trigger the cancel listener, so no null report follows.
        dialog.dismiss()
    }
}
