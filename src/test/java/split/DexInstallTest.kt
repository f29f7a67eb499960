/*
 * Gives CommonHelpers.CURSOR_READER a class loader with a pathList field whose dexElements and
 * makeDexElements have the shape the helper works with. This lets attach and install add elements
 * without a real runtime. The test then checks the resulting element order and that nothing is
 * added twice or only in part.
 */
package split

import app.common.CommonHelpers
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Stands in for ART's DexPathList and its elements. */
private class Element(val path: File)

private class PathList {
    /**
     * The list starts with a base.apk element, so the test can check that new files are appended
     * after it.
     */
    var dexElements = arrayOf(Element(File("base.apk")))

    /**
     * Each missing file adds a FileNotFoundException to errors and yields no element. Existing
     * files become elements in their given order.
     */
    fun makeDexElements(files: ArrayList<File>, dir: File?, errors: ArrayList<IOException>): Array<Element> {
        files.filter { !it.exists() }.forEach { errors += FileNotFoundException(it.path) }
        return files.filter { it.exists() }.map { Element(it) }.toTypedArray()
    }
}

private class HostLoader : ClassLoader() {
    val pathList = PathList()
}

class DexInstallTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun attachAndInstallAppendElementsOnce() {
        val loader = HostLoader()
        val (a, b, c) = List(3) { tmp.newFile("s$it.dex") }
        val helpers = CommonHelpers.CURSOR_READER
        helpers.attach(loader, setOf(a, b))
        // install returns true for a file not yet present and false for a, which attach already
        // added; that second call adds nothing.
        assertTrue(helpers.install(loader, c, tmp.root, false))
        assertFalse(helpers.install(loader, a, tmp.root, false))
        assertEquals(listOf(File("base.apk"), a, b, c), loader.pathList.dexElements.map { it.path })
        // Attaching a file that doesn't exist throws IllegalStateException. The element count
        // stays at 4, so nothing is appended in part.
        assertThrows(IllegalStateException::class.java) { helpers.attach(loader, setOf(File(tmp.root, "gone"))) }
        assertEquals(4, loader.pathList.dexElements.size)
    }
}
