/*
 * Callback for request outcomes, each matched by its request id.
 */
package castinternal

/** Answers to a request, keyed by its request id. */
interface RequestCallback {
    fun onSuccess(requestId: Long)

    fun onResult(requestId: Long, status: Int, result: Any?)
}
