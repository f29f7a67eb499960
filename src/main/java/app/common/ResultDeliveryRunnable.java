package app.common;

/** A runnable that multicasts a new state to all registered listeners. */
public final class ResultDeliveryRunnable implements Runnable {
  public final InstallState state;
  public final int status;
  public final int errorCode;
  public final SplitInstallListenerRegistry listenerRegistry;

  public ResultDeliveryRunnable(
      SplitInstallListenerRegistry listenerRegistry, InstallState state, int status, int errorCode) {
    this.listenerRegistry = listenerRegistry;
    this.state = state;
    this.status = status;
    this.errorCode = errorCode;
  }

  @Override
  public final void run() {
    // The delivered copy keeps the state's session id, byte counts, modules, languages and
    // intents, but takes status and error code from this runnable.
    listenerRegistry.notifyStateUpdate(new InstallStateValue(state.sessionId(), status, errorCode,
        state.bytesDownloaded(), state.totalBytes(), state.moduleNames(), state.languages(),
        state.resolutionIntent(), state.splitFileIntents()));
  }
}
