/*
 * Pairs a nullable future slot, null until assigned, with one shared Logger, a static LOG field
 * for Java, that forwards each message and its exception to Log.e.
 */
package session

import android.util.Log
import java.util.concurrent.ScheduledFuture

/** Stores the cast session; [pendingTask] is the timeout of the store in progress. */
class SessionStorage {
    var pendingTask: ScheduledFuture<*>? = null

    class Logger(private val tag: String) {
        fun logError(e: Exception, message: String) {
            Log.e(tag, message, e)
        }
    }

    companion object {
        @JvmField
        val LOG = Logger("SessionStorage")
    }
}
