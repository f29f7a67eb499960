/*
 * Checks how SplitInstallListenerRegistry fans one delivered install state out to its two kinds of
 * listener, InstallStateListener and StateCallback. The checks cover listeners added twice,
 * listeners removed during a delivery, and delivery posted on the main handler. The registry is a
 * shared instance, so it is cleared after each test to keep one test's listeners from reaching
 * another.
 */
package split

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import app.bridge.TelemetryStub
import app.common.InstallState
import app.common.InstallStateListener
import app.common.InstallStateValue
import app.common.ResultDeliveryRunnable
import app.common.SplitInstallListenerRegistry
import callbacks.StateCallback
import com.google.android.play.core.splitinstall.zzo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.ContextModule

@RunWith(RobolectricTestRunner::class)
class InstallStateRegistryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val intent = Intent("split")
    /**
     * Arguments follow the order of fields() below: session 7, status 2, error 0, 10 of 20 bytes,
     * modules, languages, resolution intent and split file intents.
     */
    private val state = InstallStateValue(7, 2, 0, 10L, 20L, listOf("m"), listOf("de"),
        PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_IMMUTABLE), listOf(intent))

    @After
    fun reset() {
        SplitInstallListenerRegistry.sharedInstance = null
    }

    @Test
    fun everyListenerGetsEachUpdateOnce() {
        // provide() and getInstance(app) give the same shared registry.
        val reg = TelemetryStub(ContextModule(app)).provide() as SplitInstallListenerRegistry
        assertSame(reg, SplitInstallListenerRegistry.getInstance(app))
        val calls = IntArray(4)
        val second = InstallStateListener { calls[1]++ }
        val secondUpdate = StateCallback { calls[3]++ }
        // This listener removes second during delivery, yet second still hears that first
        // delivery. That gives the expected counts 2, 1, 2, 1 over two deliveries, and the same
        // happens on the callback side.
        reg.listeners += InstallStateListener { calls[0]++; reg.listeners -= second }
        reg.listeners += second
        reg.registerListener { calls[2]++; reg.unregisterListener(secondUpdate) }
        reg.registerListener(secondUpdate)
        repeat(2) { ResultDeliveryRunnable(reg, state, 3, -6).run() }
        assertArrayEquals(intArrayOf(2, 1, 2, 1), calls)
    }

    @Test
    fun eachListenerHearsTheDeliveredStateOnce() {
        val reg = SplitInstallListenerRegistry(app, zzo.INSTANCE)
        val heard = List(4) { mutableListOf<InstallState>() }
        val listener = InstallStateListener { heard[0] += it }
        val callback = StateCallback { heard[1] += it }
        val goneListener = InstallStateListener { heard[2] += it }
        val goneCallback = StateCallback { heard[3] += it }
        // Each listener is added twice but hears the state only once.
        repeat(2) { reg.listeners += listener; reg.registerListener(callback) }
        reg.listeners += goneListener; reg.listeners -= goneListener
        reg.registerListener(goneCallback); reg.unregisterListener(goneCallback)
        // The delivery is only posted here. Idling the main looper is what runs it.
        reg.mainHandler.post(ResultDeliveryRunnable(reg, state, 5, -6))
        shadowOf(Looper.getMainLooper()).idle()
        // The delivered state equals the original except that status becomes 5 and error becomes
        // -6, at fields() indices 1 and 2.
        val expected = state.fields().toMutableList().apply { set(1, 5); set(2, -6) }
        assertEquals(expected, heard[0].single().fields())
        // Both kinds of listener receive the same object, not two separate states.
        assertSame(heard[0].single(), heard[1].single())
        assertEquals(emptyList<InstallState>(), heard[2] + heard[3])
    }

    private fun InstallState.fields() = listOf(sessionId(), status(), errorCode(), bytesDownloaded(),
        totalBytes(), moduleNames(), languages(), resolutionIntent(), splitFileIntents())
}
