/*
 * Robolectric tests of the app.common helpers and UiUtils, one test per area: coroutines, system
 * properties, closing and writing, HTTP, parcels, text, collections and numbers, and views. fails
 * is the short form for an expected exception.
 */
package app.common

import android.graphics.Rect
import android.os.Parcel
import android.util.Xml
import android.view.View
import com.google.android.gms.internal.cast.zzoe
import com.google.gson.JsonObject
import com.google.gson.stream.JsonWriter
import java.io.*
import java.util.TreeMap
import java.util.concurrent.Executor
import kotlin.time.DurationUnit.*
import kotlinx.coroutines.*
import okhttp3.*
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.source
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class UiUtilsTest {
    private fun fails(type: Class<out Throwable>, block: () -> Any?) { assertThrows(type) { block() } }
    private val ise = IllegalStateException::class.java
    private val iae = IllegalArgumentException::class.java

    @OptIn(DelicateCoroutinesApi::class)
    @Test fun coroutines() {
        val parent = Job()
        assertSame(parent, createScope(parent).coroutineContext[Job])
        val scope = createScope(Dispatchers.Unconfined)
        var ran = 0
        scope.launchDefault { ran++ }
        scope.cancelScope(null)
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
        // GlobalScope's context has no Job, so cancelScope throws rather than cancel nothing.
        fails(ise) { GlobalScope.cancelScope(null) }
        // toDispatcher routes work through the counting Executor, and runWithContext returns the
        // block's value, 5; together with the launched block, ran ends at 2.
        assertEquals(5, runBlocking { runWithContext(Executor { ran++; it.run() }.toDispatcher()) { 5 } })
        assertEquals(2, ran)
    }

    @Test fun systemProperties() {
        val k = "uiutils.test"
        try {
            assertTrue(systemProp(k, true) && systemProp(k, 7) == 7)
            // TRUE reads as true, and other text such as yes reads as false rather than failing;
            // the Long overload throws on yes.
            System.setProperty(k, "TRUE"); assertTrue(systemProp(k, false))
            System.setProperty(k, "yes"); assertFalse(systemProp(k, true)); fails(ise) { systemProp(k, 1L) }
            // 0 fails the plain Int overload but passes with explicit bounds 0 and 5; 9 then fails
            // bounds 1 to 5.
            System.setProperty(k, "0"); fails(ise) { systemProp(k, 3) }; assertEquals(0, systemProp(k, 3, 0, 5))
            System.setProperty(k, "9"); fails(ise) { systemProp(k, 1L, 1L, 5L) }
        } finally { System.clearProperty(k) }
    }

    @Test fun closingAndWriting() {
        val failing = Closeable { throw IOException("close") }
        null.closeFinally(null)
        fails(IOException::class.java) { failing.closeFinally(null) }
        val cause = RuntimeException()
        // With a cause, the close failure is attached to it as suppressed instead of being thrown.
        failing.closeFinally(cause)
        cause.addSuppressedIfDistinct(cause)
        addSuppressedReflectively(cause, Error("r")); addSuppressedViaReflection(cause, Error("v"))
        assertEquals(listOf("close", "r", "v"), cause.suppressed.map { it.message })
        val file = File(getApplication().cacheDir, "t.txt")
        // The second write replaces the first, so the append-mode sink adds ! after é alone.
        writeTextToFile(file, "long text"); writeTextToFile(file, "é")
        bufferSink(fileSink(file, true)).use { it.writeUtf8("!") }
        assertEquals("é!", bufferSource(file.source()).readUtf8())
        assertTrue(AssertionError("x getsockname failed", Error()).isAndroidGetsocknameError() && Buffer().writeUtf8("ok\t\n€").isProbablyUtf8())
        assertFalse(AssertionError("getsockname failed").isAndroidGetsocknameError())
        // A NUL control character fails the UTF-8 guess, and so does a lone 0xE2 lead byte whose
        // sequence is cut short.
        assertFalse(Buffer().writeUtf8("a\u0000").isProbablyUtf8() || Buffer().writeByte(0xE2).isProbablyUtf8())
    }

    @Test fun http() {
        // IPv6 is lower-cased, loses leading zeros and brackets, and has its longest zero run
        // compressed, so 1:0:0:1:0:0:0:1 gives 1:0:0:1::1. An IPv4-mapped address gives dotted
        // IPv4, and a Unicode name is lower-cased and punycoded.
        mapOf("::1" to "::1", "[::1]" to "::1", "1::" to "1::", "2001:0DB8:0:0:0:0:0:1" to "2001:db8::1", "1:0:0:1:0:0:0:1" to "1:0:0:1::1",
            "1:0:2:3:4:5:6:7" to "1:0:2:3:4:5:6:7", "::FFFF:10.1.2.3" to "10.1.2.3", "::" to "::", "Bücher.DE" to "xn--bcher-kva.de")
            .forEach { (host, canonical) -> assertEquals(host, canonical, host.toCanonicalHost()) }
        // Bad group counts, a second ::, bad dotted parts, an unclosed bracket, a space, a percent
        // sign and the empty string all give null.
        listOf("1:2", ":::", "1::2::3", "1:2:3:4:5:6:7:8::", "12345::", "::1.2.3", "::1.2.3.256", "::01.2.3.4", "[::1", "a b", "a%b", "")
            .forEach { assertNull(it, it.toCanonicalHost()) }
        // From index 0, the / at 1 is the first listed character; from 4 none follows, so the
        // string's length, 5, comes back.
        assertEquals(1 to 5, "a/b?c".delimiterOffset("?/", 0) to "a/b?c".delimiterOffset("?/", 4))
        assertTrue(requiresRequestBody("PUT") && !requiresRequestBody("OPTIONS") && permitsRequestBody("OPTIONS") && !permitsRequestBody("HEAD"))
        var seen: Request? = null
        OkHttpClient.Builder().addInterceptor { addRequestHeaders(getApplication(), it) }.addInterceptor {
            seen = it.request()
            Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url("http://localhost/x").header("User-Agent", "old").header("Content-Type", "text/plain")
            .post("{}".toRequestBody()).build()).execute().close()
        // The old User-Agent becomes the package name, a JSON Content-Type is added after the
        // caller's text/plain, and the method stays POST.
        assertEquals(listOf(getApplication().packageName, "text/plain", "application/json; charset=utf-8", "POST"),
            seen!!.headers("User-Agent") + seen!!.headers("Content-Type") + seen!!.method)
    }

    @Test fun parcels() {
        val p = Parcel.obtain()
        // A fixed-size field's header holds the payload size in the high half and the id in the
        // low half, so 0x40003 means four bytes of field 3. The null string writes nothing, so the
        // total is 12 + 16 = 28.
        writeInt(p, 3, 7); writeBoolean(p, 4, true); writeLong(p, 5, 9L); writeString(p, 6, null)
        assertEquals(28, p.dataPosition())
        repeat(18) { p.writeInt(0) }
        // At 100 the variable field writes header 0xFFFF0009 and a length slot, so its data starts
        // at 108. Eight ints end it at 140, and finishing fills the slot with 32.
        val start = beginVariableData(p, 9)
        repeat(8) { p.writeInt(1) }
        finishVariableData(p, start)
        assertEquals(108 to 140, start to p.dataPosition())
        writeTypedArray(p, 2, arrayOf(null, Rect(1, 2, 3, 4)), 0)
        p.setDataPosition(0)
        assertEquals(listOf(0x40003, 7, 0x40004, 1, 0x80005), List(5) { p.readInt() })
        p.setDataPosition(100)
        assertEquals(listOf(0xFFFF0009.toInt(), 32), List(2) { p.readInt() })
        p.setDataPosition(140)
        // Header, length 28, count 2, 0 for the null entry, then the Rect's size 16 and its four
        // ints: 4 + 4 + 4 + 16 = 28.
        assertEquals(listOf(0xFFFF0002.toInt(), 28, 2, 0, 16, 1, 2, 3, 4), List(9) { p.readInt() })
        p.recycle()
    }

    @Test fun text() {
        // The string gives seven bytes, with ÿ taking two; the last one, ?, is overwritten with
        // 0xFF, which is not valid UTF-8.
        val bytes = zzoe.zzl("\u007f\"\t\u00ffa?")
        (bytes.javaClass.getDeclaredField("zza").apply { isAccessible = true }.get(bytes) as ByteArray)[6] = -1
        // Printable ASCII stays, quote and tab get backslash escapes, and other bytes become three
        // octal digits: 0x7F as 177, ÿ's C3 BF as 303 277, and 0xFF as 377.
        assertEquals("\\177\\\"\\t\\303\\277a\\377", escapeBytes(bytes))
        val json = StringWriter()
        writeJsonElement(JsonObject().apply { addProperty("a", 1) }, JsonWriter(json))
        assertEquals("{\"a\":1}", json.toString())
        val out = StringBuilder()
        out.appendElement(null, null); out.appendElement('c', null); out.appendElement(2, null); out.appendElement(3) { "<$it>" }
        assertEquals("nullc2<3>", out.toString())
        val parser = Xml.newPullParser().apply { setInput(StringReader("<a x='1' y='2'><b><c/><c/></b><d/></a>")); next() }
        assertEquals("2" to null, findAttributeValue("y", parser) to findAttributeValue("z", parser))
        parser.next(); skipTag(parser)
        // From b's start tag, skipTag consumes the nested c elements and stops on b's own end tag.
        assertEquals(XmlPullParser.END_TAG to "b", parser.eventType to parser.name)
        val made = UiUtils().construct()
        assertTrue(made is TreeMap<*, *> && made !== UiUtils().construct())
    }

    @Suppress("UNCHECKED_CAST")
    @Test fun collectionsAndNumbers() {
        assertEquals(listOf(1, 4, 7, 10, 10, 7, 4, 1), (1..10).stepBy(3) + (10 downTo 1).stepBy(3))
        fails(iae) { (1..2).stepBy(0) }
        assertEquals(0..2, 0 untilExclusive 3)
        assertTrue((0 untilExclusive Int.MIN_VALUE).isEmpty())
        assertEquals(listOf(1, 2, 3), listOfElements<Int>() + mutableListOfElements(1, 2).apply { add(3) })
        val two = mutableListOf(1, 2)
        assertSame(two, two.optimizeReadOnlyList())
        assertEquals(singletonListOf(1), listOf(1).optimizeReadOnlyList())
        assertEquals(listOf(1, 2), two.shuffledList().sorted())
        assertEquals(listOf(1), finishListBuilder((Class.forName("kotlin.collections.builders.ListBuilder").getConstructor().newInstance() as MutableList<Int>).apply { add(1) }))
        fails(ClassCastException::class.java) { finishListBuilder(ArrayList<Int>()) }
        assertEquals(-1, emptyList<Int>().lastValidIndex())
        checkToIndex(3, 3); fails(IndexOutOfBoundsException::class.java) { checkToIndex(4, 3) }
        fails(ArithmeticException::class.java) { throwIndexOverflow() }
        fails(iae) { requireArgument(false) }
        assertEquals(listOf(0.5, 2.0, 1.5), listOf(0.1, 3.0, 1.5).map(::coerceInHalfToTwo))
        assertTrue(coerceInHalfToTwo(Double.NaN).isNaN() && coerceInRange(Float.NaN, 0f, 1f).isNaN())
        assertEquals(1f, coerceInRange(5f, 0f, 1f)); fails(iae) { coerceInRange(0f, 1f, 0f) }
        assertEquals(1L, convertDurationUnit(1500, MILLISECONDS, SECONDS))
        // The product overflows Long, so the result saturates at Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, convertDurationUnitOverflow(Long.MAX_VALUE / 2, DAYS, NANOSECONDS))
        // Bit 55 acts as the sign: 0x0080000000000000 fills the top byte with ones, −1 stays −1,
        // and 0x7F is unchanged.
        assertEquals(listOf(0xFF80000000000000UL.toLong(), -1L, 0x7FL), listOf(0x0080000000000000L, -1L, 0x7FL).map(::signExtend56Bits))
    }

    @Test fun views() {
        val view = View(getApplication())
        UiUtils().setFrameCompat(view, 0, 0, 100, 100)
        assertEquals(listOf(0, 0, 100, 100), listOf(view.left, view.top, view.right, view.bottom))
        // Position 0.5 on the 100-pixel view scales both axes to 0.85 and sets translationX to
        // −3.75.
        UiUtils().transformPage(view, 0.5f)
        assertEquals(listOf(0.85f, 0.85f), listOf(view.scaleX, view.scaleY))
        assertEquals(-3.75f, view.translationX, 1e-4f)
        UiUtils().transformPage(view, -2f)
        assertEquals(0.7f, view.scaleY)
        val flags = View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
        // 0x4005 holds INVISIBLE, 0x4, in the visibility bits; GONE, 0x8, replaces only those
        // bits, giving 0x4001 | 0x8 = 0x4009.
        flags.setInt(view, 0x4005)
        UiUtils().setViewFlagsCompat(view, View.GONE)
        assertEquals(0x4009, flags.getInt(view))
    }
}
