/*
 * Callback receiving each updated split-install state snapshot.
 */
package callbacks;

import app.common.InstallState;

/** Told that the install state was updated. */
public interface StateCallback {

  void invoke(InstallState state);
}
