/*
 * Holds one event's fields. Builder starts with a null name, zero times and a null payload, code
 * and metadata, and each build creates a new event from the current values.
 */
package events

/** An event: its transport name, times, payload, optional code and metadata. */
class EventData(
    val name: String?,
    val eventTime: Long,
    val uptime: Long,
    val encodedData: EncodedData?,
    val code: Int?,
    val metadata: HashMap<String, String>?
) {
    class Builder {
        /**
         * build passes this map itself, so later changes to it show in events already built.
         */
        var metadata: HashMap<String, String>? = null
        var encodedData: EncodedData? = null
        var code: Int? = null
        private var name: String? = null
        private var eventTime = 0L
        private var uptime = 0L

        fun setName(name: String?) = apply { this.name = name }

        fun setEventTime(millis: Long) = apply { eventTime = millis }

        fun setUptime(millis: Long) = apply { uptime = millis }

        fun build() = EventData(name, eventTime, uptime, encodedData, code, metadata)
    }
}
