/*
 * Callback for a single Play services call, given its client and result source.
 */
package apicall

/** The body of one call to a Play services service: [run] gets the bound client and the call's result source. */
interface ClientCall {
    fun run(client: Any?, resultSource: Any?)
}
