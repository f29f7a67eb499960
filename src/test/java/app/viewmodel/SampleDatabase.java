/*
 * Declares a one-table Room database at version 1 with no exported schema. Its only entity holds
 * an integer primary key, and RoomDispatcherTest builds it in memory.
 */
package app.viewmodel;

import androidx.room.Database;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.RoomDatabase;

/** A minimal database for the tests; room-compiler generates its implementation. */
@Database(entities = SampleDatabase.Sample.class, version = 1, exportSchema = false)
public abstract class SampleDatabase extends RoomDatabase {
  @Entity
  public static class Sample {
    @PrimaryKey
    public int id;
  }
}
