/*
 * Fills an in-memory SQLite database with raw positional INSERTs, so the helpers must follow the
 * column order of transport_contexts, events and event_payloads. EventStore then reads the rows
 * back, and the tests check its output: context priority mapping, inline and chunked payloads,
 * purging by attempt count, and one reschedule job per context. Two small tests check that
 * LoaderProvider builds a BackendRegistry from its two factories, and that CURSOR_READER's convert
 * hands back the same resource.
 */
package eventstore

import android.app.job.JobScheduler
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.bridge.LoaderProvider
import app.common.CommonHelpers
import app.viewmodel.LocalTestingConfigReader
import backends.BackendContextFactory
import backends.BackendRegistry
import com.google.android.datatransport.Priority
import engine.ResourceHandle
import inject.InstanceFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scheduling.RescheduleTask
import scheduling.UploadJobService
import transport.PayloadEncoding

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = SQLiteDatabase.create(null)
    private val store = EventStore(db)
    private val extras = byteArrayOf(1, 2)

    /**
     * The vararg arrives as an array, which execSQL binds to the ? placeholders in order.
     */
    private fun sql(s: String, vararg args: Any?) = db.execSQL(s, args)

    /**
     * Extras are stored as Base64 text, or NULL when absent. The first test shows loadContexts
     * decoding them back to the same bytes.
     */
    private fun context(id: Int, name: String, priority: Int, extras: ByteArray?) = sql(
        "INSERT INTO transport_contexts VALUES (?,?,?,?)", id, name, priority,
        extras?.let { Base64.encodeToString(it, Base64.DEFAULT) })

    /**
     * Values go in column order: id, name "t"+id, event time 10×id, uptime 20×id, encoding, inline
     * payload, code, inline flag, context id, attempts. For example, event 2 gets name "t2", time
     * 20 and uptime 40.
     */
    private fun event(id: Int, ctx: Int, inline: Boolean, payload: String, encoding: String?, code: Int?, attempts: Int) =
        sql("INSERT INTO events VALUES (?,?,?,?,?,?,?,?,?,?)", id, "t$id", 10L * id, 20L * id, encoding,
            payload.toByteArray(), code, inline, ctx, attempts)

    /**
     * Chunks are keyed by event id and sequence number. The loader joins them in ascending
     * sequence order, whatever order they were inserted in.
     */
    private fun chunk(event: Int, seq: Int, bytes: String) =
        sql("INSERT INTO event_payloads VALUES (?,?,?)", event, seq, bytes.toByteArray())

    private fun bytes(e: StoredEvent) = String(e.event.encodedData!!.bytes)

    @Test
    fun listsContextsWithAndWithoutExtras() {
        context(1, "a", 0, null)
        context(2, "b", 2, extras)
        val (a, b) = store.loadContexts()
        // Stored priority 0 maps to DEFAULT and 2 maps to HIGHEST.
        assertEquals(listOf("a", Priority.DEFAULT, null), listOf(a.backendName, a.priority, a.extras))
        assertEquals(listOf("b", Priority.HIGHEST), listOf(b.backendName, b.priority))
        assertArrayEquals(extras, b.extras)
        context(3, "c", 7, null)
        // An unmapped priority such as 7 makes the whole loadContexts call throw.
        assertThrows(IllegalArgumentException::class.java) { store.loadContexts() }
    }

    @Test
    fun loadsInlineAndChunkedEventsOfAContext() {
        context(1, "a", 0, null)
        // This context has the same backend name as context 1 but different extras. It is still a
        // separate context, so its event only appears for b.
        context(2, "a", 0, extras)
        event(1, 1, true, "abc", null, null, 0)
        // This event's inline column is empty, so its bytes come from chunks: sequence 0 "xyz"
        // then sequence 1 "defgh" give "xyzdefgh".
        event(2, 1, false, "", "json", 7, 0)
        chunk(2, 1, "defgh")
        chunk(2, 0, "xyz")
        event(3, 2, true, "q", "proto", null, 0)
        val (a, b) = store.loadContexts()
        val (inline, chunked) = store.loadEvents(a)
        assertEquals(listOf(1L, "t1", 10L, 20L, null, "abc"), inline.run {
            listOf(id, event.name, event.eventTime, event.uptime, event.code, bytes(this)) })
        // A NULL encoding column comes back as EventStore.DEFAULT_ENCODING.
        assertEquals(EventStore.DEFAULT_ENCODING, inline.event.encodedData!!.encoding)
        assertSame(a, inline.context)
        assertEquals(listOf(2L, 7, "xyzdefgh", PayloadEncoding("json")), chunked.run {
            listOf(id, event.code, bytes(this), event.encodedData!!.encoding) })
        assertEquals(listOf(3L), store.loadEvents(b).map { it.id })
    }

    @Test
    fun purgesEventsThatReachSixteenAttempts() {
        context(1, "a", 0, null)
        // After the increment, event 1 goes from 15 to 16 attempts and is purged along with its
        // payload chunk. Event 2 reaches only 4 and stays.
        event(1, 1, false, "", null, null, 15)
        chunk(1, 0, "xyz")
        event(2, 1, true, "abc", null, null, 3)
        store.inTransaction(LocalTestingConfigReader("UPDATE events SET num_attempts = num_attempts + 1"))
        assertEquals(listOf(2L), store.loadEvents(store.loadContexts()[0]).map { it.id })
        assertEquals(0L, DatabaseUtils.queryNumEntries(db, "event_payloads"))
    }

    @Test
    fun reschedulesOneJobPerContext() {
        context(1, "a", 0, null)
        context(2, "b", 2, extras)
        val task = RescheduleTask(store, RescheduleTask.Scheduler(app))
        // Running the task twice still leaves one job per context, each with attempt number 1. The
        // second run does not add duplicates.
        repeat(2) { store.runCriticalSection(LocalTestingConfigReader(task)) }
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        assertEquals(setOf("a" to 0, "b" to 2),
            jobs.map { it.extras.getString("backendName") to it.extras.getInt("priority") }.toSet())
        assertEquals(2, jobs.size)
        jobs.forEach {
            assertEquals(1, it.extras.getInt("attemptNumber"))
            assertEquals(UploadJobService::class.java.name, it.service.className)
        }
    }

    @Test
    fun givesRegistryFromTheTwoProviders() {
        val factory = object : BackendContextFactory {}
        // The registry keeps the exact instances the two InstanceFactory objects hold, not copies.
        val registry = LoaderProvider(InstanceFactory(app), InstanceFactory(factory)).get() as BackendRegistry
        assertSame(app, registry.context)
        assertSame(factory, registry.factory)
    }

    @Test
    fun convertHandsBackTheResource() {
        val resource = object : ResourceHandle {}
        // convert gives back the very resource it received when the second argument is null.
        assertSame(resource, CommonHelpers.CURSOR_READER.convert(resource, null))
    }
}
