/*
 * Binds one of two scrolling layouts to shared fields that are typed broadly enough for both.
 * Variant 0 comes from a FrameLayout with a text view, a ScrollView and a title text view. Variant
 * 1 comes from a CoordinatorLayout with a NestedScrollView, an extended floating action button in
 * titleText and a LollipopFixedWebView in scrollContainer.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.LollipopFixedWebView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ScrollTextBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ViewGroup rootLayout;

  @NonNull
  public final View contentView;

  @Nullable
  public final ViewGroup scrollContainer;

  /**
   * Holds a TextView in variant 0 and an extended floating action button in variant 1. Both are
   * TextViews, which is why the field uses that type.
   */
  @NonNull
  public final TextView titleText;

  public ScrollTextBinding(@NonNull FrameLayout rootLayout, @NonNull TextView contentView,
      @NonNull ScrollView scrollContainer, @NonNull TextView titleText) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
  }

  public ScrollTextBinding(@NonNull CoordinatorLayout rootLayout,
      @Nullable NestedScrollView contentView, @NonNull ExtendedFloatingActionButton titleText,
      @NonNull LollipopFixedWebView scrollContainer) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.titleText = titleText;
    this.scrollContainer = scrollContainer;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
