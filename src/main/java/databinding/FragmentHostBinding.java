/*
 * Binds a FrameLayout root, a fragment container and a toolbar as a view binding. The caller
 * supplies variant and it is stored as given. getRoot returns frameView whatever the variant.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentHostBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentHostBinding(@NonNull FrameLayout frameView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialToolbar toolbar,
      int variant) {
    this.variant = variant;
    this.frameView = frameView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return frameView;
  }
}
