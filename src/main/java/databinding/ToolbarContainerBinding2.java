/*
 * Keeps references to a toolbar container's root and three child views, for a
 * CollapsingToolbarLayout root (variant 0) or a LinearLayout root (other variants). The caller
 * passes variant to the constructor, and getRoot relies on it for its cast.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarContainerBinding2 implements ViewBinding {
  // Which layout this binding was made for; it decides the type of the root view.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View container;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View statusBarView;

  /**
   * Any variant other than 0 casts to LinearLayout. If variant and root type do not match, this
   * throws ClassCastException.
   */
  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (CollapsingToolbarLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  public ToolbarContainerBinding2(@NonNull ViewGroup rootView, @NonNull View container,
      @NonNull View shadowView, @NonNull View statusBarView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.container = container;
    this.shadowView = shadowView;
    this.statusBarView = statusBarView;
  }
}
