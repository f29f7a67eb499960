/*
 * A plain map keyed by call name, filled by RemoteCalls.call.
 */
package remote

import tasks.PendingTask

/** A client of remote calls; it keeps the finished task of each call by the call's name. */
class RemoteClient {
    val outcomes = HashMap<String, PendingTask<*>>()
}
