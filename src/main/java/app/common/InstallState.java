/*
 * Read-only snapshot of a split-install session: its id, status, error, byte progress, modules,
 * languages and the intents it carries.
 */
package app.common;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.List;

/** A snapshot of one split-install session. */
public interface InstallState {

  int sessionId();

  int status();

  int errorCode();

  long bytesDownloaded();

  long totalBytes();

  List<String> moduleNames();

  List<String> languages();

  PendingIntent resolutionIntent();

  List<Intent> splitFileIntents();
}
