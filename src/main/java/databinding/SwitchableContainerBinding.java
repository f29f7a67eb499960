/*
 * Binds a container view, a child view and two untyped items, with the caller choosing variant.
 * getRoot casts the container to LinearLayout for variant 0 and to ConstraintLayout for every
 * other value. The container passed in must therefore match the variant, or getRoot throws
 * ClassCastException.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableContainerBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ViewGroup containerView;

  @NonNull
  public final Object firstItem;

  @NonNull
  public final View childView;

  @NonNull
  public final Object secondItem;

  public SwitchableContainerBinding(@NonNull ViewGroup containerView, @NonNull Object firstItem,
      @NonNull View childView, @NonNull Object secondItem, int variant) {
    this.variant = variant;
    this.containerView = containerView;
    this.firstItem = firstItem;
    this.childView = childView;
    this.secondItem = secondItem;
  }

  @NonNull
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) containerView;
      default:
        return (ConstraintLayout) containerView;
    }
  }
}
