/*
 * Tests callbacks that LocalTestingConfigReader wraps around different targets. They read a
 * status-code map from a result Bundle, store a join task's outcome on a RemoteClient, and cancel
 * and log when storing a session fails. They also letterbox a loaded bitmap to 16:9 in an
 * ImageView and make bounded random draws.
 */
package cast

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import app.viewmodel.LocalTestingConfigReader
import com.google.android.gms.tasks.Tasks
import images.ImageTarget
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import remote.JoinRequest
import remote.RemoteClient
import session.SessionStorage

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastCallbacksTest {
    private val key = "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES"

    @Test
    fun taskCallbacks() {
        // The result's status-to-reason code map is read; any other value under its key fails.
        LocalTestingConfigReader(RemoteClient()).onSuccess(Bundle().apply { putSerializable(key, hashMapOf(2100 to 7)) })
        assertThrows(ClassCastException::class.java) {
            LocalTestingConfigReader(RemoteClient()).onSuccess(Bundle().apply { putBoolean(key, true) })
        }

        val client = RemoteClient()
        val joined = Tasks.forResult<Any?>("joined")
        // Completing a join stores the task itself under joinApplication in the client's outcomes.
        LocalTestingConfigReader(JoinRequest(client)).onComplete(joined)
        assertSame(joined, client.outcomes["joinApplication"])

        val executor = Executors.newSingleThreadScheduledExecutor()
        try {
            val storage = SessionStorage()
            // A task scheduled an hour out stays pending, so its cancellation can only come from
            // onFailure.
            storage.pendingTask = executor.schedule({}, 1, TimeUnit.HOURS)
            val error = IllegalStateException("boom")
            LocalTestingConfigReader(storage).onFailure(error)
            assertTrue(storage.pendingTask!!.isCancelled)
            val log = ShadowLog.getLogsForTag("SessionStorage").single()
            assertEquals("Error storing session", log.msg)
            assertSame(error, log.throwable)
            // With no pending task, onFailure still returns without throwing.
            LocalTestingConfigReader(SessionStorage()).onFailure(error)
        } finally {
            // shutdownNow stops the scheduler thread whatever the outcome.
            executor.shutdownNow()
        }
    }

    @Test
    fun bitmapIsLetterboxedInto16By9() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        val source = Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        LocalTestingConfigReader(ImageTarget(view)).onBitmapLoaded(source)
        val shown = (view.drawable as BitmapDrawable).bitmap
        // The height is 1000 × 9 / 16 = 562.5, rounded up to 563. The 163 extra rows split as 81
        // above and 82 below the 400 red rows, so rows 0–80 and 481–562 are transparent.
        assertEquals(1000 to 563, shown.width to shown.height)
        for ((row, colour) in listOf(0 to 0, 80 to 0, 81 to Color.RED, 480 to Color.RED, 481 to 0, 562 to 0)) {
            assertEquals("row $row", colour, shown.getPixel(500, row))
        }
        // A null bitmap leaves the view with no bitmap to show.
        LocalTestingConfigReader(ImageTarget(view)).onBitmapLoaded(null)
        assertNull((view.drawable as BitmapDrawable?)?.bitmap)
    }

    @Test
    fun randomDrawsStayInRange() {
        val reader = LocalTestingConfigReader(5)
        // 2000 draws hit every value from 10 to 20, so with false both bounds are included; with
        // true the draws still stay inside the range.
        val uniform = List(2000) { reader.nextInt(10, 20, false) }.toSet()
        assertEquals((10..20).toSet(), uniform)
        assertTrue(List(2000) { reader.nextInt(10, 20, true) }.all { it in 10..20 })
        // Gaussian draws stay strictly between −1 and 1, and nextDouble(4) stays in [0, 5).
        assertTrue(List(2000) { reader.nextBoundedGaussian() }.all { it > -1 && it < 1 })
        assertTrue(List(2000) { reader.nextDouble(4) }.all { it >= 0 && it < 5 })
    }
}
