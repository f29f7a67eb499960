/*
 * Input, options and result are all nullable, so implementations must accept null and may return
 * it.
 */
package transcode

import engine.ResourceHandle
import options.LoadOptions

/** Converts a loaded resource into another. */
interface ResourceConverter {
    fun convert(resource: ResourceHandle?, options: LoadOptions?): ResourceHandle?
}
