/*
 * Binds one of two layouts to a shared set of fields, and records in variant which constructor
 * built it so getRoot can pick the right root. Variant 0 comes from a FrameLayout root with a
 * FrameLayout container and two text views. Variant 1 comes from a LinearLayout container with two
 * image buttons and a separate FrameLayout.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewGroup containerView;

  @NonNull
  public final View primaryView;

  @NonNull
  public final View secondaryView;

  public BottomSheetBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout containerView,
      @NonNull MaterialTextView primaryView, @NonNull MaterialTextView secondaryView) {
    this.variant = 0;
    this.frameLayout = frameLayout;
    this.containerView = containerView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  public BottomSheetBinding(@NonNull LinearLayout containerView,
      @NonNull AppCompatImageButton primaryView, @NonNull AppCompatImageButton secondaryView,
      @NonNull FrameLayout frameLayout) {
    this.variant = 1;
    this.containerView = containerView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Variant 0 is rooted at frameLayout. Any other value is rooted at containerView, which the
    // variant 1 constructor fills with a LinearLayout, so the cast holds.
    switch (variant) {
      case 0:
        return frameLayout;
      default:
        return (LinearLayout) containerView;
    }
  }
}
