/*
 * Checks that CommonHelpers builds coroutine dispatchers from a Room database's query and
 * transaction executors. It also checks that each dispatcher is created only once and cached in
 * the database's backingFieldMap under TransactionDispatcher and QueryDispatcher.
 */
package app.viewmodel

import androidx.room.Room
import app.common.CommonHelpers
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomDispatcherTest {
    @Test
    fun dispatchersAreMadeOnceFromTheDatabasesExecutors() {
        // Each executor runs on a thread with a distinct name, so the thread name shows which
        // executor a dispatcher uses.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SampleDatabase::class.java)
            .setQueryExecutor(Executors.newSingleThreadExecutor { Thread(it, "query") })
            .setTransactionExecutor(Executors.newSingleThreadExecutor { Thread(it, "transaction") }).build()
        val transaction = CommonHelpers.getTransactionDispatcher(db)
        val query = CommonHelpers.getQueryDispatcher(db)
        // A second call returns the same dispatcher object.
        assertSame(transaction, CommonHelpers.getTransactionDispatcher(db))
        assertSame(query, CommonHelpers.getQueryDispatcher(db))
        assertSame(transaction, db.backingFieldMap["TransactionDispatcher"])
        assertSame(query, db.backingFieldMap["QueryDispatcher"])
        runBlocking {
            assertEquals("transaction", withContext(transaction) { Thread.currentThread().name })
            assertEquals("query", withContext(query) { Thread.currentThread().name })
        }
        db.close()
    }
}
