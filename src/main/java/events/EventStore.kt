/*
 * eventstore.EventStore implements this, and its inTransaction takes a DatabaseFunction over
 * SQLiteDatabase.
 */
package events

/** The event store (eventstore.EventStore) under the name its database functions use. */
interface EventStore {

    /** Work on the event database, run by the store in a transaction. */
    interface DatabaseFunction<T, U> {
        fun apply(database: T): U
    }
}
