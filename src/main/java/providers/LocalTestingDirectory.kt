/*
 * Builds the path only: the directory is not created, and each get asks the context again.
 */
package providers

import android.content.Context
import java.io.File

/**
 * Provides the local testing directory, local_testing in the app's external files, or null while
 * there is no external storage.
 */
class LocalTestingDirectory(private val context: Context) : ValueProvider<File?> {
    override fun get(): File? = context.getExternalFilesDir(null)?.let { File(it, "local_testing") }
}
