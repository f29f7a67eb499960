/*
 * Small file helpers, one naming a Uri's file and one getting a file that exists.
 */
package files

import android.net.Uri
import java.io.File
import java.io.IOException

object FileUtil {

    /** The Uri's last path segment, or null when it has none. */
    @JvmStatic
    fun getFileName(uri: Uri): String? = uri.lastPathSegment

    /** Creates [name] in [directory] (an existing file is kept); null when that can't be done. */
    @JvmStatic
    fun createFile(directory: File, name: String?): File? {
        if (name == null) return null
        val file = File(directory, name)
        return try {
            // The short-circuit skips creation for an existing file. When a directory already has
            // the name, createNewFile returns false and the result is null.
            if (file.isFile || file.createNewFile()) file else null
        } catch (e: IOException) {
            null
        }
    }
}
