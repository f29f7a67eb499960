/*
 * Robolectric tests of the media helpers in CommonHelpers and of the getFilePath and toMediaInfo
 * extensions. Store is registered under the media authority before querying. Its companion fields
 * carry rows in and bring the received selection and arguments out, so each check can look at both
 * the query and the mapped result.
 */
package app.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import app.common.CommonHelpers
import app.common.getFilePath
import app.common.toMediaInfo
import code.name.monkey.retromusic.model.Song
import java.io.ByteArrayInputStream
import java.io.File
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(org.robolectric.RobolectricTestRunner::class)
class MediaFilesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Stands in for MediaStore: all rows for an audio query; a _data row under /data/. */
    class Store : ContentProvider() {
        override fun onCreate() = true
        // The selection is recorded but never applied: every stored row comes back in stored
        // order, so any filtering and ordering in the results is the caller's work. p must be
        // non-null on this branch.
        override fun query(uri: Uri, p: Array<String>?, sel: String?, args: Array<String>?, order: String?) =
            if (uri.pathSegments[0] == "data") MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf("/music/x.mp3")) }
            else MatrixCursor(p).also { c -> selection = sel; bound = args?.toList(); rows.forEach { r -> c.addRow(p!!.map { r[it] }) } }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        // Shared static state that each test sets before querying; nothing resets it between
        // tests.
        companion object { var rows = listOf<Map<String, Any?>>(); var selection: String? = null; var bound: List<String>? = null }
    }

    @Test fun queryMediaForFilesKeepsTheFilesAndTheirOrder() {
        val root = File(app.cacheDir, "music")
        listOf("b.mp3", "sub/a.MP3", "skip/c.mp3", "notes.txt").forEach { File(root, it).apply { parentFile!!.mkdirs(); writeText("a\r\nb\n") } }
        val map = MimeTypeMap.getSingleton()
        val files = ArrayList<File>()
        CommonHelpers.collectFiles(files, root) { it.isDirectory && it.name != "skip" || CommonHelpers.matchesMimeType(it, "audio/*", map) }
        files.sortBy { it.name }
        assertEquals(listOf("a.MP3", "b.mp3"), files.map { it.name })
        // CRLF becomes LF and the trailing newline is dropped, so a\r\nb\n reads as a\nb.
        assertEquals("a\nb", CommonHelpers.readFileText(files[0]))
        assertTrue(CommonHelpers.matchesMimeType(files[0], "audio/mpeg", map) && CommonHelpers.matchesMimeType(File("x"), "*/*", map))
        assertFalse(CommonHelpers.matchesMimeType(files[0], "image/*", map) || CommonHelpers.matchesMimeType(File("x"), "audio/*", map) || CommonHelpers.matchesMimeType(File("x.zzz"), "audio/*", map))

        val paths = files.map { CommonHelpers.getCanonicalPathOrAbsolute(it) }
        // The rows go b.mp3 with id 1, /other.mp3 with id 2, then a.MP3 with id 3, and album is
        // null in all of them.
        Store.rows = (listOf(paths[1], "/other.mp3", paths[0])).mapIndexed { i, p ->
            mapOf("_id" to i + 1L, "album_id" to 7L, "title" to "t$i", "artist" to "ar", "album" to null, "track" to 3, "duration" to 1000L, "_data" to p)
        }
        Robolectric.setupContentProvider(Store::class.java, "media")
        val songs = CommonHelpers.queryMediaForFiles(app, files)
        assertEquals(paths, Store.bound)
        assertTrue(Store.selection!!.contains("_data IN (?,?)") && Store.selection!!.contains("is_music"))
        // The songs follow the files list, a.MP3 then b.mp3, not the cursor order; /other.mp3
        // matches no file and is dropped, and the null album becomes an empty name.
        assertEquals(listOf(Song(id = 3, albumId = 7, title = "t2", artistName = "ar", albumName = "", trackNumber = 3, duration = 1000), Song(id = 1, albumId = 7, title = "t0", artistName = "ar", albumName = "", trackNumber = 3, duration = 1000)), songs)
    }

    @Test fun columnReadersNameTheColumn() {
        val c = MatrixCursor(arrayOf("n", "s")).apply { addRow(arrayOf(5L, null)); moveToFirst() }
        assertEquals(5L, CommonHelpers.getLongColumn(c, "n"))
        assertEquals(5, CommonHelpers.getIntColumn(c, "n"))
        assertNull(CommonHelpers.getNullableStringColumn(c, "s"))
        // A null value fails getStringColumn with the same message as a missing column, while the
        // nullable reader returns null.
        assertEquals("invalid column s", assertThrows(IllegalStateException::class.java) { CommonHelpers.getStringColumn(c, "s") }.message)
        listOf<(String) -> Any?>({ CommonHelpers.getLongColumn(c, it) }, { CommonHelpers.getIntColumn(c, it) }, { CommonHelpers.getStringColumn(c, it) }, { CommonHelpers.getNullableStringColumn(c, it) })
            .forEach { read -> assertEquals("invalid column x", assertThrows(IllegalStateException::class.java) { read("x") }.message) }
    }

    @Test fun getFilePathResolvesOrCopies() {
        Robolectric.setupContentProvider(Store::class.java, "media")
        // Uri.fromFile encodes the space, yet the plain path with its space comes back.
        assertEquals("/sdcard/a b.mp3", app.getFilePath(Uri.fromFile(File("/sdcard/a b.mp3"))))
        // A content Uri that the provider can resolve gives the provider's _data value.
        assertEquals("/music/x.mp3", app.getFilePath(Uri.parse("content://media/data/1")))
        val none = Uri.parse("content://nothing/tracks/song.ogg")
        shadowOf(app.contentResolver).registerInputStream(none, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // With no provider under that authority, the registered stream is copied into the cache
        // directory under the Uri's last segment, song.ogg.
        val copy = app.getFilePath(none)!!
        assertEquals(File(app.cacheDir, "song.ogg").path, copy)
        assertEquals(listOf<Byte>(1, 2, 3), File(copy).readBytes().toList())
    }

    @Test fun toMediaInfoUsesThisMachinesAddress() {
        val info = Song(id = 42, albumId = 7, title = "T", artistName = "A", albumName = "B", trackNumber = 2, duration = 9000).toMediaInfo()!!
        // The expected hosts are the IPv4 addresses of up, non-loopback interfaces, or the
        // loopback address when there are none.
        val own = NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }.filterIsInstance<Inet4Address>().map { it.hostAddress }
        val song = Uri.parse(info.contentId)
        assertTrue(song.host, song.host in own.ifEmpty { listOf(InetAddress.getLoopbackAddress().hostAddress) })
        // Both URLs use port 9090; the song URL carries the song id, and the cover art URL carries
        // the album id, 7.
        assertEquals("http://${song.host}:9090/song?id=42", info.contentId)
        assertEquals("http://${song.host}:9090/coverart?id=7", info.metadata!!.images[0].url.toString())
        assertEquals("T", info.metadata!!.getString("com.google.android.gms.cast.metadata.TITLE"))
        assertEquals(9000L, info.streamDuration)
    }

    @Test fun isSameBrowsePageRules() {
        fun page(p: Int?, size: Int?) = Bundle().apply { p?.let { putInt("android.media.browse.extra.PAGE", it) }; size?.let { putInt("android.media.browse.extra.PAGE_SIZE", it) } }
        // Null and an empty Bundle count as the same page.
        assertTrue(CommonHelpers.isSameBrowsePage(null, null))
        assertTrue(CommonHelpers.isSameBrowsePage(null, Bundle()) && CommonHelpers.isSameBrowsePage(page(null, null), null))
        // A page or page-size key on only one side makes the pages differ, even when the page is
        // 0.
        assertFalse(CommonHelpers.isSameBrowsePage(null, page(0, null)) || CommonHelpers.isSameBrowsePage(page(null, 5), null))
        assertTrue(CommonHelpers.isSameBrowsePage(page(1, 10), page(1, 10)))
        // Both keys must match, so a different page, or a size missing on one side, makes them
        // differ.
        assertFalse(CommonHelpers.isSameBrowsePage(page(1, 10), page(2, 10)) || CommonHelpers.isSameBrowsePage(page(1, 10), page(1, null)))
    }
}
