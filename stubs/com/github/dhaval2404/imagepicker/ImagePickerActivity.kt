// Stands in for the ImagePicker library's (com.github.dhaval2404:imagepicker) ImagePickerActivity.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import com.github.dhaval2404.imagepicker.constant.ImageProvider

/**
 * The picker's plain work: for CAMERA it asks the camera app for a photo (saved to a new MediaStore
 * image), otherwise the gallery for content of the mime types in "extra.mime_types"; it returns the
 * picked Uri as its result's data. Crop and size extras are not applied.
 */
class ImagePickerActivity : Activity() {
    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getSerializableExtra("extra.image_provider") == ImageProvider.CAMERA) {
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            cameraUri = uri
            startActivityForResult(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri),
                REQUEST_CAMERA
            )
        } else {
            val mimeTypes = intent.getStringArrayExtra("extra.mime_types") ?: emptyArray()
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(if (mimeTypes.size == 1) mimeTypes[0] else "image/*")
            if (mimeTypes.size > 1) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            startActivityForResult(pick, REQUEST_GALLERY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = if (requestCode == REQUEST_CAMERA) cameraUri else data?.data
        if (resultCode == RESULT_OK && uri != null) {
            setResult(RESULT_OK, Intent().setData(uri))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private companion object {
        const val REQUEST_CAMERA = 1
        const val REQUEST_GALLERY = 2
    }
}
