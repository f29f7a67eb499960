/*
 * Builds a song's content Uri by appending its id to MediaStore's external audio URI.
 */
package code.name.monkey.retromusic.util

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

object MusicUtil {
    /** The song's content Uri in MediaStore's external audio table. */
    fun songUri(id: Long): Uri =
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
}
