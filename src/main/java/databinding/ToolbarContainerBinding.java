/*
 * Binds a root view, a content view, a toolbar and two untyped content objects, with variant given
 * by the caller. getRoot returns rootView in every case, but for variant 0 it first casts rootView
 * to CoordinatorLayout. A variant 0 binding built on another root type therefore fails at getRoot
 * with a ClassCastException.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarContainerBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final Object firstContent;

  @NonNull
  public final Object secondContent;

  @NonNull
  public final View contentView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarContainerBinding(@NonNull View rootView, @NonNull Object firstContent,
      @NonNull Object secondContent, @NonNull View contentView,
      @NonNull MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstContent = firstContent;
    this.secondContent = secondContent;
    this.contentView = contentView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (CoordinatorLayout) rootView;
      default:
        return rootView;
    }
  }
}
