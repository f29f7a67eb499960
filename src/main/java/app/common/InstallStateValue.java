/*
 * Final-field holder implementing InstallState: the constructor stores each value once, and every
 * accessor returns its field unchanged, with no checks or conversion.
 */
package app.common;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.List;

/** An install state holding the values it is given. */
public final class InstallStateValue implements InstallState {
  private final int sessionId;
  private final int status;
  private final int errorCode;
  private final long bytesDownloaded;
  private final long totalBytes;
  private final List<String> moduleNames;
  private final List<String> languages;
  private final PendingIntent resolutionIntent;
  private final List<Intent> splitFileIntents;

  /**
   * Parameters come in the same order as InstallState's accessors; nothing is validated, so nulls
   * and negative sizes pass through as given.
   */
  public InstallStateValue(int sessionId, int status, int errorCode, long bytesDownloaded,
      long totalBytes, List<String> moduleNames, List<String> languages,
      PendingIntent resolutionIntent, List<Intent> splitFileIntents) {
    this.sessionId = sessionId;
    this.status = status;
    this.errorCode = errorCode;
    // No relation between bytesDownloaded and totalBytes is enforced; progress such as 50 of 200
    // bytes is whatever the caller reports.
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytes = totalBytes;
    // The lists and the PendingIntent are stored by reference, not copied, so later changes the
    // caller makes to these lists show through the accessors.
    this.moduleNames = moduleNames;
    this.languages = languages;
    this.resolutionIntent = resolutionIntent;
    this.splitFileIntents = splitFileIntents;
  }

  @Override
  public int sessionId() {
    return sessionId;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public int errorCode() {
    return errorCode;
  }

  @Override
  public long bytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public long totalBytes() {
    return totalBytes;
  }

  @Override
  public List<String> moduleNames() {
    return moduleNames;
  }

  @Override
  public List<String> languages() {
    return languages;
  }

  @Override
  public PendingIntent resolutionIntent() {
    return resolutionIntent;
  }

  @Override
  public List<Intent> splitFileIntents() {
    return splitFileIntents;
  }
}
