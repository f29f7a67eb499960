/*
 * Subclasses get the logger, the intent filter and the context as they were passed in, and they
 * read updateListeners. Register and unregister lock the instance. Because the set is a HashSet, a
 * repeated registration changes nothing, and removing an unknown listener is harmless.
 */
package splits;

import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

import callbacks.StateCallback;

/**
 * Keeps the update listeners of the install-state broadcasts that the intent filter names. The
 * subclass multicasts the updates.
 */
public abstract class StateUpdateRegistry {
  protected final TagLogger logger;
  protected final IntentFilter intentFilter;
  protected final Context context;
  /** Guarded by this registry. */
  protected final Set<StateCallback> updateListeners = new HashSet<>();

  protected StateUpdateRegistry(TagLogger logger, IntentFilter intentFilter, Context context) {
    this.logger = logger;
    this.intentFilter = intentFilter;
    this.context = context;
  }

  public final synchronized void registerListener(StateCallback listener) {
    updateListeners.add(listener);
  }

  public final synchronized void unregisterListener(StateCallback listener) {
    updateListeners.remove(listener);
  }
}
