package eventstore

import events.EventContext
import events.EventData

/** An event as stored: its row id, its context and the event. */
class StoredEvent(val id: Long, val context: EventContext?, val event: EventData)
