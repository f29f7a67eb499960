package app.common;

/** A runnable that multicasts a new state to all registered listeners. */
public final class ResultDeliveryRunnable implements Runnable {
  public final InstallState state;
  public final int index;
  public final int count;
  public final SplitInstallListenerRegistry listenerRegistry;

  public ResultDeliveryRunnable(
      SplitInstallListenerRegistry listenerRegistry, InstallState state, int index, int count) {
    this.listenerRegistry = listenerRegistry;
    this.state = state;
    this.index = index;
    this.count = count;
  }

  @Override
  public final void run() {
    SplitInstallListenerRegistry reg = this.listenerRegistry;
    InstallState current = this.state;
    int stateIndex = this.index;
    int stateCount = this.count;
    // The delivered copy keeps the state's session id, byte counts, modules, languages and
    // intents, but takes index and count from this runnable.
    reg.notifyStateUpdate(new InstallStateValue(current.sessionId(), stateIndex, stateCount,
        current.bytesDownloaded(), current.totalBytes(), current.moduleNames(), current.languages(),
        current.resolutionIntent(), current.splitFileIntents()));
  }
}
