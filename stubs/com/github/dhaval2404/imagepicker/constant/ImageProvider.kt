// Stands in for the ImagePicker library's (com.github.dhaval2404:imagepicker) ImageProvider enum.
package com.github.dhaval2404.imagepicker.constant

/** Where the picker takes the image from; BOTH lets the user choose. */
enum class ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
