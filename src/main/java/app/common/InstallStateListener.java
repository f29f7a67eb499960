/*
 * Receives each split-install session update as an InstallState snapshot.
 */
package app.common;

/** Told of every split-install session update. */
public interface InstallStateListener {

  void onStateChanged(InstallState state);
}
