/*
 * Holds a header view and a Material toolbar as a view binding, with the header view as the root
 * that getRoot returns.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarHeaderBinding implements ViewBinding {
  @NonNull
  public final View headerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public AppBarHeaderBinding(@NonNull View headerView, @NonNull MaterialToolbar toolbar) {
    this.headerView = headerView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return headerView;
  }
}
