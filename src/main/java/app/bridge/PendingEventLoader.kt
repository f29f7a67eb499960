/*
 * Serves three roles through three untyped slots, and the constructor used decides which role
 * works. apply() drains an event-store cursor into StoredEvent objects and reassembles chunked
 * payloads from the event_payloads table. run() sends an application launch request over a Cast
 * connection and registers the caller's TaskResult as the pending launch. isBlank() checks the two
 * strings passed to the string constructor.
 */
package app.bridge

import android.database.Cursor
import android.text.TextUtils

import apicall.ClientCall

import castclient.CastConnection

import castinternal.CastClient

import castipc.ParcelWriter

import com.google.android.gms.cast.LaunchOptions

import eventstore.EventStore
import eventstore.StoredEvent

import events.EncodedData
import events.EventContext
import events.EventData

import java.util.ArrayList
import java.util.HashMap

import tasks.TaskResult

import transport.PayloadEncoding

class PendingEventLoader : EventStore.Function, ClientCall {
    /**
     * Slot contents depend on the constructor: two strings for isBlank(), a connection,
     * application id and launch options for run(), or a store, output list and context for
     * apply().
     */
    val second: Any?
    val first: Any?
    val third: Any?

    constructor(firstText: String?, secondText: String?) {
        third = firstText
        second = secondText
        this.first = null
    }

    constructor(connection: CastConnection, applicationId: String, launchOptions: LaunchOptions) {
        second = connection
        first = applicationId
        third = launchOptions
    }

    constructor(store: EventStore, events: List<*>, eventContext: EventContext) {
        this.first = store
        second = events
        third = eventContext
    }

    override fun apply(cursor: Any?): Any? {
        val store = first as EventStore
        val events = second as MutableList<Any?>
        val eventContext = third as EventContext?

        val cursor = cursor as Cursor
        // The row layout read here is: column 0 is the event id, 1 the name, 2 the event time, 3
        // the uptime, 4 the encoding name, 5 the inline blob, 6 a nullable code and 7 the inline
        // flag. Each row appends one StoredEvent to the caller's list, and the method itself
        // returns null.
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            val isInline = cursor.getInt(7) != 0

            val builder = EventData.Builder()
            builder.metadata = HashMap()
            builder.setName(cursor.getString(1))
            builder.setEventTime(cursor.getLong(2))
            builder.setUptime(cursor.getLong(3))

            if (isInline) {
                val encodingName = cursor.getString(4)
                // A null encoding name falls back to EventStore.DEFAULT_ENCODING, in both the
                // inline and the chunked branch.
                val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                builder.encodedData = EncodedData(encoding, cursor.getBlob(5))
            } else {
                val encodingName = cursor.getString(4)
                val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                // Payloads too large to inline are stored in ordered chunks.
                val query = store.getDatabase().query(
                    "event_payloads",
                    arrayOf("bytes"),
                    "event_id = ?",
                    arrayOf(eventId.toString()),
                    null, null, "sequence_num"
                )
                // If the payload table has no rows for this event, the payload stays an empty byte
                // array.
                var bytes = ByteArray(0)
                try {
                    val chunks = ArrayList<ByteArray>()
                    var totalSize = 0
                    while (query.moveToNext()) {
                        val blob = query.getBlob(0)
                        chunks.add(blob)
                        totalSize += blob.size
                    }
                    // Chunks arrive ordered by sequence_num and are concatenated. For example,
                    // chunks of 3 and 5 bytes give an 8-byte array, copied at offsets 0 and 3.
                    val merged = ByteArray(totalSize)
                    var offset = 0
                    for (index in 0 until chunks.size) {
                        val chunk = chunks[index]
                        System.arraycopy(chunk, 0, merged, offset, chunk.size)
                        offset += chunk.size
                    }
                    bytes = merged
                } finally {
                    // Closing in finally releases the payload cursor even if reading a blob
                    // throws.
                    query.close()
                }
                builder.encodedData = EncodedData(encoding, bytes)
            }

            // When column 6 is null, the builder's code is left unset rather than set to 0.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6)
            }

            val event = builder.build()

            events.add(StoredEvent(eventId, eventContext, event))
        }
        return null
    }

    /**
     * The connection is checked before the parcel is built. The application id and launch options
     * go out as one-way transaction 13, so no reply is read here.
     */
    override fun run(boundClient: Any?, result: Any?) {
        val connection = second as CastConnection
        val applicationId = first as String?
        val launchOptions = third as LaunchOptions?

        val client = boundClient as CastClient
        val resultSource = result as TaskResult

        connection.checkConnected()
        val service = client.getService()
        val parcel = service.obtainParcel()
        parcel.writeString(applicationId)
        ParcelWriter.writeParcelable(parcel, launchOptions)
        service.transactOneway(13, parcel)

        // Under launchLock, any launch still waiting is failed with 2477 before the new TaskResult
        // replaces it. At most one launch result is pending at a time.
        synchronized(connection.launchLock) {
            if (connection.pendingLaunch != null) {
                connection.failPending(2477)
            }
            connection.pendingLaunch = resultSource
        }
    }

    /**
     * Returns true when either string is null or empty. third holds firstText and second holds
     * secondText.
     */
    fun isBlank(): Boolean {
        return TextUtils.isEmpty(third as String?) || TextUtils.isEmpty(second as String?)
    }
}
