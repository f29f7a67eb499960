/*
 * Binds five views to generic fields for several layouts, taking the variant number from the
 * caller instead of deriving it from parameter types. The first view is always the root. getRoot
 * casts it according to variant, and getFrameRoot returns it as a FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintPanelBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View fifthView;

  public ConstraintPanelBinding(@NonNull View firstView, @NonNull View secondView,
      @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView, int variant) {
    this.variant = variant;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
  }

  @NonNull
  public FrameLayout getFrameRoot() {
    // The cast throws ClassCastException when firstView is not a FrameLayout. getRoot relies on
    // this method for every variant other than 0 and 2.
    return (FrameLayout) firstView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Variant 0 is rooted in a ConstraintLayout, variant 2 in a plain view, the rest in a FrameLayout.
    switch (variant) {
      case 0:
        return (ConstraintLayout) firstView;
      case 2:
        return firstView;
      default:
        return getFrameRoot();
    }
  }
}
