/*
 * Pairs a NestedScrollView root with the binding of the content it wraps. Callers reach the inner
 * views through content, while getRoot returns the scroll view itself.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedContentBinding content;

  public ScrollContentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
