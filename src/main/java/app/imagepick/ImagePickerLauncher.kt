/*
 * Configures and builds the Intent that opens ImagePickerActivity. The mutable fields are read
 * only when createIntent() runs, so they must be set before picking. pickImage() hands the intent
 * to a callback, either at once or after a dialog lets the user choose camera or gallery and
 * stores that choice.
 */
package app.imagepick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import chooser.CameraClickListener
import chooser.CancelClickListener
import chooser.DialogCancelListener
import chooser.DialogDismissListener
import chooser.GalleryClickListener

import code.name.monkey.retromusic.R

import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.github.dhaval2404.imagepicker.constant.ImageProvider

import picklistener.ProviderSelectionListener

class ImagePickerLauncher(fragment: Fragment) {
    /**
     * Defaults are no crop, zero crop ratios and size limit, both providers and no MIME types.
     */
    var cropEnabled: Boolean = false
    var cropX: Float = 0f
    var cropY: Float = 0f
    var maxImageSize: Long = 0L
    var imageProvider: ImageProvider = ImageProvider.BOTH
    var mimeTypes: Array<String> = emptyArray()
    /**
     * Resolved at construction, so the fragment must already be attached to an activity, or
     * requireActivity() throws.
     */
    val activity: Activity = fragment.requireActivity()

    fun createIntent(): Intent {
        val intent = Intent(activity, ImagePickerActivity::class.java)
        val extras = Bundle()
        extras.putSerializable("extra.image_provider", imageProvider)
        extras.putStringArray("extra.mime_types", mimeTypes)
        extras.putBoolean("extra.crop", cropEnabled)
        extras.putFloat("extra.crop_x", cropX)
        extras.putFloat("extra.crop_y", cropY)
        // Maximum width, height and save directory are fixed here and cannot be changed through
        // this class.
        extras.putInt("extra.max_width", 0)
        extras.putInt("extra.max_height", 0)
        extras.putLong("extra.image_max_size", maxImageSize)
        extras.putString("extra.save_directory", null)
        intent.putExtras(extras)
        return intent
    }

    fun pickImage(callback: (Intent) -> Unit) {
        if (imageProvider == ImageProvider.BOTH) {
            // Let the user choose between camera and gallery first.
            val onAppSelected: ProviderSelectionListener = object : ProviderSelectionListener {
                override fun onSelected(value: Any?) {
                    val imageProvider = value as ImageProvider?
                    if (imageProvider != null) {
                        // The choice is kept in the field. If it is not BOTH, later pickImage()
                        // calls skip the dialog.
                        this@ImagePickerLauncher.imageProvider = imageProvider
                        callback(createIntent())
                    }
                }
            }
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null)
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setTitle(R.string.title_choose_image_provider)
            dialogBuilder.setView(dialogView)
            val cancelListener = DialogCancelListener(onAppSelected)
            dialogBuilder.setOnCancelListener(cancelListener)
            val cancelClickListener = CancelClickListener(onAppSelected)
            dialogBuilder.setNegativeButton(R.string.action_cancel, cancelClickListener)
            val dismissListener = DialogDismissListener()
            dialogBuilder.setOnDismissListener(dismissListener)
            // The item click listeners are attached after show() because they receive the dialog
            // instance it returns.
            val dialog = dialogBuilder.show()
            val cameraItem = dialogView.findViewById<View>(R.id.lytCameraPick)
            cameraItem.setOnClickListener(CameraClickListener(onAppSelected, dialog))
            val galleryItem = dialogView.findViewById<View>(R.id.lytGalleryPick)
            galleryItem.setOnClickListener(GalleryClickListener(onAppSelected, dialog))
        } else {
            callback(createIntent())
        }
    }
}
