package split

import android.app.PendingIntent
import android.content.Intent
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import shared.ContextModule

@RunWith(RobolectricTestRunner::class)
class InstallStateRegistryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val intent = Intent("split")
    private val state = InstallStateValue(7, 2, 0, 10L, 20L, listOf("m"), listOf("de"),
        PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_IMMUTABLE), listOf(intent))

    @After
    fun reset() {
        SplitInstallListenerRegistry.sharedInstance = null
    }

    @Test
    fun everyListenerGetsEachUpdateOnce() {
        val reg = TelemetryStub(ContextModule(app)).provide() as SplitInstallListenerRegistry
        assertSame(reg, SplitInstallListenerRegistry.getInstance(app))
        val calls = IntArray(4)
        val second = InstallStateListener { calls[1]++ }
        val secondUpdate = StateCallback { calls[3]++ }
        reg.listeners += InstallStateListener { calls[0]++; reg.listeners -= second }
        reg.listeners += second
        reg.registerListener { calls[2]++; reg.unregisterListener(secondUpdate) }
        reg.registerListener(secondUpdate)
        repeat(2) { ResultDeliveryRunnable(reg, state, 3, -6).run() }
        assertArrayEquals(intArrayOf(2, 1, 2, 1), calls)
    }

    @Test
    @Config(instrumentedPackages = ["app.common"], shadows = [CapturingRegistry::class])
    fun runnableDeliversCopyWithItsStatusAndErrorCode() {
        ResultDeliveryRunnable(SplitInstallListenerRegistry(app, zzo.INSTANCE), state, 5, -6).run()
        val expected = state.fields().toMutableList().apply { set(1, 5); set(2, -6) }
        assertEquals(expected, CapturingRegistry.delivered!!.fields())
    }

    private fun InstallState.fields() = listOf(sessionId(), status(), errorCode(), bytesDownloaded(),
        totalBytes(), moduleNames(), languages(), resolutionIntent(), splitFileIntents())
}

@Implements(SplitInstallListenerRegistry::class, isInAndroidSdk = false)
class CapturingRegistry {
    @Implementation
    fun notifyStateUpdate(state: InstallState) {
        delivered = state
    }

    companion object {
        var delivered: InstallState? = null
    }
}
