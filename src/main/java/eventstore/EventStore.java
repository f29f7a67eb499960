/*
 * Keeps events in SQLite across three tables: transport_contexts, events that point at a context,
 * and event_payloads that hold the numbered chunks of an event. The constructor turns on foreign
 * keys and creates any missing tables, so deleting a context removes its events and their chunks.
 * loadEvents finds a context's events by backend name, priority value and extras, and has
 * PendingEventLoader turn the rows into StoredEvents. loadContexts reads every context row through
 * CommonHelpers. inTransaction wraps work in one transaction, and runCriticalSection goes through
 * it.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.bridge.PendingEventLoader;
import app.common.CommonHelpers;

import events.EventRoute;

import guard.SyncGuard;

import java.util.ArrayList;
import java.util.List;

import priorities.PriorityMapping;

import transport.PayloadEncoding;

/**
 * The event store: the events of each transport context, with payloads too large to keep inline
 * split into ordered chunks. persistence.EventStore and events.EventStore are this store under
 * other names.
 */
public final class EventStore implements persistence.EventStore, events.EventStore, SyncGuard {

  public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

  /** Reads the rows of a query; PendingEventLoader reads the events of one context. */
  public interface Function {
    Object apply(Object cursor);
  }

  private final SQLiteDatabase database;

  public EventStore(SQLiteDatabase database) {
    this.database = database;
    // An event's chunks go with it, and a context's events with the context.
    database.setForeignKeyConstraintsEnabled(true);
    database.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY,"
        + " backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
    database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY,"
        + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
        + " payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, inline BOOLEAN NOT NULL DEFAULT 1,"
        + " context_id INTEGER NOT NULL REFERENCES transport_contexts(_id) ON DELETE CASCADE,"
        + " num_attempts INTEGER NOT NULL DEFAULT 0)");
    // The primary key on event_id and sequence_num allows only one chunk per position of an event.
    database.execSQL("CREATE TABLE IF NOT EXISTS event_payloads ("
        + "event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE,"
        + " sequence_num INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (event_id, sequence_num))");
  }

  public SQLiteDatabase getDatabase() {
    return database;
  }

  /** The stored events of the context, in the order of their ids. */
  public List<StoredEvent> loadEvents(EventRoute context) {
    byte[] extras = context.getExtras();
    List<String> args = new ArrayList<>();
    args.add(context.getBackendName());
    // Priority is matched as its stored number from PriorityMapping, for example DEFAULT as "0".
    args.add(String.valueOf(PriorityMapping.toValue(context.getPriority())));
    // Extras are matched as their Base64.DEFAULT text, so they must be stored in that same form.
    // Null extras add no argument and use IS NULL, since = never matches NULL in SQL.
    if (extras != null) {
      args.add(Base64.encodeToString(extras, Base64.DEFAULT));
    }
    List<StoredEvent> events = new ArrayList<>();
    try (Cursor cursor = database.rawQuery(
        "SELECT e._id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline"
            + " FROM events e JOIN transport_contexts c ON e.context_id = c._id"
            + " WHERE backend_name = ? AND priority = ? AND extras " + (extras == null ? "IS NULL" : "= ?")
            + " ORDER BY e._id",
        args.toArray(new String[0]))) {
      // The loader appends to events, and the cursor is closed when the block ends, before the
      // list is returned.
      new PendingEventLoader(this, events, context).apply(cursor);
    }
    return events;
  }

  /** Every stored transport context. */
  @SuppressWarnings("unchecked")
  public List<EventRoute> loadContexts() {
    try (Cursor cursor = database.query("transport_contexts",
        new String[] {"_id", "backend_name", "priority", "extras"}, null, null, null, null, null)) {
      return (List<EventRoute>) CommonHelpers.CURSOR_READER.apply(cursor);
    }
  }

  /** Runs the function on the database in one transaction. */
  public <T> T inTransaction(events.EventStore.DatabaseFunction<SQLiteDatabase, T> function) {
    database.beginTransaction();
    try {
      // If the function throws, the transaction is never marked successful and endTransaction
      // rolls it back, after which the exception propagates.
      T result = function.apply(database);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public <T> T runCriticalSection(SyncGuard.Section<T> section) {
    // The database argument is ignored; the section only gains the surrounding transaction, so its
    // writes commit together.
    return inTransaction(database -> section.execute());
  }
}
