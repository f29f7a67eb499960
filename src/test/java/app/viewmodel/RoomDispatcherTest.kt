package app.viewmodel

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.common.CommonHelpers
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A minimal database; its _Impl is written as room-compiler would generate it. */
abstract class SampleDatabase : RoomDatabase()

class SampleDatabase_Impl : SampleDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE sample (id INTEGER PRIMARY KEY)")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())

    override fun createInvalidationTracker() = InvalidationTracker(this, "sample")
    override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
class RoomDispatcherTest {
    @Test
    fun dispatchersAreMadeOnceFromTheDatabasesExecutors() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SampleDatabase::class.java)
            .setQueryExecutor(Executors.newSingleThreadExecutor { Thread(it, "query") })
            .setTransactionExecutor(Executors.newSingleThreadExecutor { Thread(it, "transaction") }).build()
        val transaction = CommonHelpers.getTransactionDispatcher(db)
        val query = CommonHelpers.getQueryDispatcher(db)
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
