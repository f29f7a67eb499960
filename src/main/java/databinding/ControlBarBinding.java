/*
 * Keeps references to a control bar's root and three child views, for a LinearLayout root (variant
 * 0) or a ConstraintLayout root (other variants). The caller-supplied variant drives the cast in
 * getRoot, which hands every non-zero variant to getRootAsConstraintLayout.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ControlBarBinding implements ViewBinding {
  // Which layout this binding was made for; it decides the type of the root view.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final View playbackControlsFragment;

  @NonNull
  public final View trailingView;

  /**
   * Both branches perform the same cast, so whatever the variant, this requires rootView to be a
   * ConstraintLayout. With any other root class it throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout getRootAsConstraintLayout() {
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Only variant 0 is returned as a LinearLayout. Variants 1 and above go through
   * getRootAsConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return getRootAsConstraintLayout();
      default:
        return getRootAsConstraintLayout();
    }
  }

  public ControlBarBinding(@NonNull ViewGroup rootView, @NonNull View bottomBar,
      @NonNull View playbackControlsFragment, @NonNull View trailingView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.playbackControlsFragment = playbackControlsFragment;
    this.trailingView = trailingView;
  }
}
