/*
 * Connection state for one cast device: a volatile connected flag that is read without locking,
 * and a single pending-launch slot that is answered or failed once.
 */
package castclient

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import tasks.TaskResult

/** A connection to a cast device; it keeps at most one launch waiting for its answer. */
class CastConnection(@Volatile var connected: Boolean) {
    val launchLock = Any()

    /** The launch waiting for its answer, guarded by [launchLock]. */
    var pendingLaunch: TaskResult? = null

    fun checkConnected() {
        check(connected) { "Not connected to a device" }
    }

    /** Fails the pending launch with [status] and clears it. */
    fun failPending(status: Int) {
        // With no pending launch nothing happens; clearing the slot afterwards stops the same task
        // from being failed twice.
        pendingLaunch?.setException(ApiException(Status(status)))
        pendingLaunch = null
    }
}
