// Stands in for Play Core's split-install service (the backend behind SplitInstallManager), which can't be had here.
package com.google.android.play.core.splitinstall;

import app.common.InstallBackend;

/** The one install backend. */
public final class zzo implements InstallBackend {
  public static final zzo INSTANCE = new zzo();

  private zzo() {}
}
