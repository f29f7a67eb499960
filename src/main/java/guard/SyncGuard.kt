/*
 * Runs a section and returns its result; eventstore.EventStore implements it.
 */
package guard

/** Runs critical sections one at a time; the event store runs each in a transaction. */
interface SyncGuard {

    interface Section<T> {
        fun execute(): T
    }

    fun <T> runCriticalSection(section: Section<T>): T
}
