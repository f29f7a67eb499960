/*
 * Exercises the cast launch and telemetry calls against a RecordingBinder that keeps every
 * incoming transaction, then reads each kept parcel back in the order its fields were written. The
 * launch tests also follow the connection's single pending launch slot. Another test checks the
 * session store outcomes reported through TelemetryStub callbacks. Each test builds its own binder
 * and connection, so no state carries between tests.
 */
package cast

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import app.bridge.PendingEventLoader
import app.bridge.TelemetryStub
import castclient.CastConnection
import castinternal.CastClient
import castinternal.CastServiceProxy
import castinternal.SessionStoreRequest
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tasks.TaskResult
import telemetry.TelemetryClient
import telemetry.TelemetryServiceProxy

/** Stands in for a Play services binder: records code, flags and the parcel after its token. */
private class RecordingBinder(private val descriptor: String) : Binder() {
    /**
     * data holds a copy of the arguments, because the parcel passed to onTransact belongs to the
     * caller.
     */
    class Call(val code: Int, val flags: Int, val data: Parcel)
    val calls = mutableListOf<Call>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        /**
         * Reads the interface token and throws SecurityException on a mismatch. Reading it also
         * moves the position past the token, so the copy below starts at the first argument.
         */
        data.enforceInterface(descriptor)
        val copy = Parcel.obtain()
        /**
         * Copies only from the current position to the end. The position is then rewound so the
         * test's reads start at the first argument.
         */
        copy.appendFrom(data, data.dataPosition(), data.dataAvail())
        copy.setDataPosition(0)
        calls += Call(code, flags, copy)
        /**
         * Returning true marks the code as handled. reply is left untouched, matching a one-way
         * call.
         */
        return true
    }
}

@RunWith(RobolectricTestRunner::class)
class CastCallsTest {
    @Test
    fun launchSendsIdAndOptionsAndKeepsOnePending() {
        val binder = RecordingBinder(CastServiceProxy.DESCRIPTOR)
        val connection = CastConnection(true)
        val options = LaunchOptions.Builder().setRelaunchIfRunning(true).build()
        val first = TaskResult()
        PendingEventLoader(connection, "APP1", options).run(CastClient(binder), first)
        val call = binder.calls.single()
        assertEquals(13, call.code)
        assertEquals(IBinder.FLAG_ONEWAY, call.flags)
        assertEquals("APP1", call.data.readString())
        // The 1 is the presence marker that precedes the options. The telemetry test shows that
        // absent data is sent as a lone 0.
        assertEquals(1, call.data.readInt())
        assertEquals(options, LaunchOptions.CREATOR.createFromParcel(call.data))
        // The first launch stays open in the connection's pending slot until something settles it.
        assertSame(first, connection.pendingLaunch)
        assertFalse(first.task.isComplete)

        val second = TaskResult()
        PendingEventLoader(connection, "APP2", options).run(CastClient(binder), second)
        // A second launch fails the earlier pending result with status 2477 and takes its place in
        // the slot.
        assertEquals(2477, (first.task.exception as ApiException).statusCode)
        assertSame(second, connection.pendingLaunch)
        assertFalse(second.task.isComplete)
    }

    @Test
    fun disconnectedLaunchSendsNothing() {
        val binder = RecordingBinder(CastServiceProxy.DESCRIPTOR)
        val connection = CastConnection(false)
        // A disconnected launch throws before any transaction, so no call is recorded and the
        // pending slot stays null.
        assertThrows(IllegalStateException::class.java) {
            PendingEventLoader(connection, "APP1", LaunchOptions()).run(CastClient(binder), TaskResult())
        }
        assertTrue(binder.calls.isEmpty())
        assertNull(connection.pendingLaunch)
    }

    @Test
    fun isBlankChecksBothStrings() {
        // isBlank is true as soon as either string is empty or null.
        assertFalse(PendingEventLoader("a", "b").isBlank())
        assertTrue(PendingEventLoader("", "b").isBlank())
        assertTrue(PendingEventLoader("a", null).isBlank())
    }

    @Test
    fun sessionStoreOutcomes() {
        val stored = SessionStoreRequest()
        // A result with status 0 leaves the completion open; only onSuccess completes it.
        TelemetryStub(stored).onResult(1L, 0, null)
        assertFalse(stored.completion.task.isComplete)
        TelemetryStub(stored).onSuccess(1L)
        assertTrue(stored.completion.task.isSuccessful)

        val timedOut = SessionStoreRequest()
        // Status 15 fails the completion with an IOException carrying the exact message checked
        // below.
        TelemetryStub(timedOut).onResult(2L, 15, null)
        val e = timedOut.completion.task.exception
        assertTrue(e is IOException)
        assertEquals("storing session is timeout", e!!.message)
    }

    @Test
    fun telemetryParcelMarksAbsentAndPresentData() {
        val binder = RecordingBinder(TelemetryServiceProxy.DESCRIPTOR)
        val none = TaskResult()
        TelemetryStub(null).run(TelemetryClient(binder), none)
        val data = TelemetryData(7, listOf(MethodInvocation(1, 2, 3, 4L, 5L, null, null, 6, -1)))
        val some = TaskResult()
        TelemetryStub(data).run(TelemetryClient(binder), some)

        // Destructuring takes the first two calls. The next line's list comparison also proves
        // there were exactly two.
        val (empty, full) = binder.calls
        assertEquals(listOf(1, 1), binder.calls.map { it.code })
        assertEquals(listOf(IBinder.FLAG_ONEWAY, IBinder.FLAG_ONEWAY), binder.calls.map { it.flags })
        // With no telemetry data, the parcel holds only the 0 marker and nothing after it.
        assertEquals(0, empty.data.readInt())
        assertEquals(0, empty.data.dataAvail())
        assertEquals(1, full.data.readInt())
        val read = TelemetryData.CREATOR.createFromParcel(full.data)
        // zaa and zab read back the 7 and the one-item invocation list that were sent.
        assertEquals(7, read.zaa())
        assertEquals(1, read.zab()!!.size)
        assertTrue(none.task.isSuccessful && some.task.isSuccessful)
    }
}
