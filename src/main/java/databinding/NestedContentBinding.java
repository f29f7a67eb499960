/*
 * Root-only binding for an included nested layout; no child lookups happen, and getRoot returns
 * exactly the view passed to the constructor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the nested content layout that ScrollContentBinding includes; only its root is used.
 */
public final class NestedContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public NestedContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
