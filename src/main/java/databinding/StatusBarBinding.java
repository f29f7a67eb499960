/*
 * Holds two StatusBarView references, the root and bottomStatusBar, and getRoot returns the root.
 * The constructor takes both views ready-made and performs no lookup.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import code.name.monkey.retromusic.views.StatusBarView;
import androidx.viewbinding.ViewBinding;

public final class StatusBarBinding implements ViewBinding {
  @NonNull
  public final StatusBarView rootView;

  @NonNull
  public final StatusBarView bottomStatusBar;

  public StatusBarBinding(@NonNull StatusBarView rootView, @NonNull StatusBarView bottomStatusBar) {
    this.rootView = rootView;
    this.bottomStatusBar = bottomStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
