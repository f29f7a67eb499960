package app.bridge

import android.database.Cursor
import android.text.TextUtils

import apicall.ClientCall

import castclient.CastConnection

import castinternal.CastClient
import castinternal.CastServiceProxy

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

/**
 * The three fields hold different types depending on the constructor. apply fits only the
 * EventStore constructor, run only the CastConnection one, and isBlank only the two-string one.
 */
class PendingEventLoader : EventStore.Function, ClientCall {
    val second: Any?
    val first: Any?
    val third: Any?

    constructor(j: String?, i: String?) {
        // The first argument goes into third and the second into second, so isBlank checks both.
        third = j
        second = i
        this.first = null
    }

    constructor(j: CastConnection, str: String, launchOptions: LaunchOptions) {
        second = j
        first = str
        third = launchOptions
    }

    constructor(h: EventStore, i: List<*>, j: EventContext) {
        this.first = h
        second = i;
        third = j
    }

    override fun apply(cursor: Any?): Any? {
        val h = first as EventStore
        val i = second as MutableList<Any?>
        val j = third as EventContext?

        val cursor = cursor as Cursor
        val defaultEncoding = EventStore.DEFAULT_ENCODING
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            // A nonzero column 7 means the payload sits inline in column 5. Otherwise it is stored
            // as chunks in event_payloads.
            val isInline = cursor.getInt(7) != 0

            val builder = EventData.Builder()
            builder.metadata = HashMap()
            builder.setName(cursor.getString(1))
            builder.setEventTime(cursor.getLong(2))
            builder.setUptime(cursor.getLong(3))

            if (isInline) {
                val context = cursor.getString(4)
                // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                val encoding = if (context == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(context)
                builder.encodedData = EncodedData(encoding, cursor.getBlob(5))
            } else {
                val context = cursor.getString(4)
                val encoding = if (context == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(context)
                // Payloads too large to inline are stored in ordered chunks.
                val query = h.getDatabase().query(
                    "event_payloads",
                    arrayOf("bytes"),
                    "event_id = ?",
                    arrayOf(eventId.toString()),
                    null, null, "sequence_num"
                )
                // With no chunk rows, the payload stays an empty array.
                var bytes = ByteArray(0)
                try {
                    val arrayList = ArrayList<ByteArray>()
                    var totalSize = 0
                    while (query.moveToNext()) {
                        val blob = query.getBlob(0)
                        arrayList.add(blob)
                        totalSize += blob.size
                    }
                    // The chunks are joined in sequence_num order. For example, chunks of 3 and 5
                    // bytes give an 8-byte array, with the second chunk copied at offset 3.
                    val merged = ByteArray(totalSize)
                    var length = 0
                    for (index in 0 until arrayList.size) {
                        val chunk = arrayList[index]
                        System.arraycopy(chunk, 0, merged, length, chunk.size)
                        length += chunk.size
                    }
                    bytes = merged
                } finally {
                    // Closing in finally releases the chunk cursor even if reading a blob throws.
                    query.close()
                }
                builder.encodedData = EncodedData(encoding, bytes)
            }

            // code is set only when column 6 is non-null. Otherwise the builder keeps its default.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6)
            }

            val event = builder.build()

            // Results are appended to the caller's list, and the return value is always null.
            i.add(StoredEvent(eventId, j, event))
        }
        return null
    }

    override fun run(o: Any?, p: Any?) {
        val i = second as CastConnection
        val str = first as String?
        val launchOptions = third as LaunchOptions?

        val client = o as CastClient
        val resultSource = p as TaskResult

        // Connection state is checked before anything is sent.
        i.checkConnected()
        val service = client.getService() as CastServiceProxy
        val parcel = service.obtainParcel()
        parcel.writeString(str)
        ParcelWriter.writeParcelable(parcel, launchOptions)
        service.transactOneway(13, parcel)

        // At most one launch may be pending. A previous one is failed with 2477 before it is
        // replaced under launchLock.
        synchronized(i.launchLock) {
            if (i.pendingLaunch != null) {
                i.failPending(2477)
            }
            i.pendingLaunch = resultSource
        }
    }

    fun isBlank(): Boolean {
        // Returns true if either string is null or empty.
        return TextUtils.isEmpty(third as String?) || TextUtils.isEmpty(second as String?)
    }
}
