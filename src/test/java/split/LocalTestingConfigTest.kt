/*
 * Writes a local testing config file into the app's external files directory, then reads it with
 * LocalTestingConfigReader. The tests cover four outcomes: null when there is no directory,
 * DEFAULT for a missing or unparsable file, and, for a valid file, a default error code plus one
 * entry per top-level error element.
 */
package split

import android.content.ContextWrapper
import app.viewmodel.LocalTestingConfigReader
import java.io.File
import localtesting.LocalTestingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providers.LocalTestingDirectory

@RunWith(RobolectricTestRunner::class)
class LocalTestingConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun read(xml: String?): Any? {
        // Passing null deletes the file, so the reader sees a directory with no config in it.
        val file = File(app.getExternalFilesDir(null), "local_testing/local_testing_config.xml")
        file.parentFile!!.mkdirs()
        if (xml == null) file.delete() else file.writeText(xml)
        return LocalTestingConfigReader(LocalTestingDirectory(app)).get()
    }

    @Test
    fun noDirectoryGivesNull() {
        // Having no external storage gives null, which is distinct from DEFAULT for a missing
        // file.
        val noStorage = object : ContextWrapper(app) {
            override fun getExternalFilesDir(type: String?): File? = null
        }
        assertNull(LocalTestingConfigReader(LocalTestingDirectory(noStorage)).get())
    }

    @Test
    fun missingOrMalformedFileGivesDefault() {
        assertSame(LocalTestingConfig.DEFAULT, read(null))
        // Both truncated XML and an unknown error name throw away the whole file and give DEFAULT.
        assertSame(LocalTestingConfig.DEFAULT, read("<local-testing-config><split-install-error module=\"a\""))
        assertSame(LocalTestingConfig.DEFAULT, read("<local-testing-config defaultErrorCode=\"OOPS\"/>"))
    }

    @Test
    fun validFileGivesDefaultCodeAndOneEntryPerError() {
        // Names map to codes, so NETWORK_ERROR gives -6 and ACCESS_DENIED gives -7, while "-100"
        // is taken as a number. The entry nested in other is not read, and the child note does not
        // stop b from counting.
        val config = read("""<local-testing-config defaultErrorCode="NETWORK_ERROR">
            <split-install-error module="a" errorCode="ACCESS_DENIED"/>
            <other><split-install-error module="x" errorCode="-1"/></other>
            <split-install-error module="b" errorCode="-100"><note/></split-install-error>
            </local-testing-config>""") as LocalTestingConfig
        assertEquals(-6, config.defaultErrorCode)
        assertEquals(mapOf("a" to -7, "b" to -100), config.errorCodesByModule)
    }
}
