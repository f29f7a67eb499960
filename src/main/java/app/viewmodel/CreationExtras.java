/*
 * Subclass of lifecycle's CreationExtras that exposes its backing map publicly and reads extras
 * straight from it.
 */
package app.viewmodel;

import java.util.Map;

/**
 * The project's creation extras: lifecycle's own CreationExtras with its map made public, so that
 * extras built here reach ViewModelProvider and its factories unchanged.
 */
public class CreationExtras extends androidx.lifecycle.viewmodel.CreationExtras {
  public static final CreationExtras Empty = new CreationExtras();

  public final Map<Key<?>, Object> getMap() {
    return getMap$lifecycle_viewmodel_release();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T get(Key<T> key) {
    // Unchecked cast: a missing key gives null, and a value of the wrong type fails only where the
    // caller uses it.
    return (T) getMap().get(key);
  }
}
