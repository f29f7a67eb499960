/*
 * Declares the cursor-reading function type and exposes the store's default payload encoding, the
 * same "proto" instance that eventstore.EventStore holds.
 */
package persistence

import transport.PayloadEncoding

/** The event store (eventstore.EventStore) under the name its context readers use. */
interface EventStore {

    /** Reads the rows of a query; CommonHelpers.CURSOR_READER reads the stored contexts. */
    interface CursorFunction {
        fun apply(cursor: Any?): Any?
    }

    companion object {
        @JvmField
        val DEFAULT_ENCODING: PayloadEncoding = eventstore.EventStore.DEFAULT_ENCODING
    }
}
