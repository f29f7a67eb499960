/*
 * Pending store-session request, finished through its completion result.
 */
package castinternal

import tasks.TaskResult

/** A pending "store session" request; [completion] ends it. */
class SessionStoreRequest {
    val completion = TaskResult()
}
