/*
 * Records a call's task in the client, replacing any earlier task stored under the same name.
 */
package remote

import tasks.PendingTask

object RemoteCalls {
    /** Hands the finished [task] of the call [name] to [client]. */
    @JvmStatic
    fun call(client: RemoteClient, name: String, task: PendingTask<*>) {
        client.outcomes[name] = task
    }
}
