/*
 * An abstract view of an event's route. builder() hands out an EventRouteValue.Builder, but the
 * abstract type exposes only setBackendName, so priority, extras and build need the concrete
 * builder.
 */
package events

import com.google.android.datatransport.Priority

/** The context of stored events: the backend they go to, their priority and the backend's extras. */
abstract class EventRoute {
    abstract val backendName: String?
    abstract val priority: Priority?
    abstract val extras: ByteArray?

    abstract class Builder {
        abstract fun setBackendName(name: String?): Builder
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = EventRouteValue.Builder()
    }
}

/** The context of stored events under the name the event readers use. */
typealias EventContext = EventRoute
