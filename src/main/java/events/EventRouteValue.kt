/*
 * A concrete route holding the three values as given. Its Builder sets priority and extras through
 * public fields and the backend name through setBackendName, and anything left unset stays null in
 * the built route.
 */
package events

import com.google.android.datatransport.Priority

/** The values of an [EventRoute]. */
class EventRouteValue(
    override val backendName: String?,
    override val priority: Priority?,
    override val extras: ByteArray?
) : EventRoute() {

    class Builder : EventRoute.Builder() {
        @JvmField
        var priority: Priority? = null

        @JvmField
        var extras: ByteArray? = null
        private var backendName: String? = null

        override fun setBackendName(name: String?) = apply { backendName = name }

        fun build(): EventRoute = EventRouteValue(backendName, priority, extras)
    }
}
