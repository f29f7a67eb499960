/*
 * Keeps references to a list item's root and four child views, where the root may be a
 * MaterialCardView, a ConstraintLayout or a CoordinatorLayout. The general constructor takes
 * variant from the caller, while the ListItemView constructor fixes it at 0. getRoot casts the
 * root according to that value.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.appthemehelper.common.views.ATEAccentTextView;
import code.name.monkey.retromusic.views.ListItemView;

import com.google.android.material.card.MaterialCardView;

public final class ListItemBinding implements ViewBinding {
  // Which layout this binding was made for; it decides the type of the root view.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ViewGroup icon;

  @NonNull
  public final View title;

  @NonNull
  public final View accent;

  @NonNull
  public final View subtitle;

  /**
   * variant must match rootView's class: 0 for MaterialCardView, 1 for ConstraintLayout, and any
   * other value for CoordinatorLayout. A mismatch makes getRoot throw ClassCastException.
   */
  public ListItemBinding(@NonNull ViewGroup rootView, @NonNull ViewGroup icon,
      @NonNull View title, @NonNull View accent, @NonNull View subtitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.accent = accent;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (MaterialCardView) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (CoordinatorLayout) rootView;
    }
  }

  /**
   * Fixes variant at 0 to match its MaterialCardView root. In this layout subtitle holds the
   * ATEAccentTextView while accent holds a ListItemView.
   */
  public ListItemBinding(@NonNull MaterialCardView rootView, @NonNull ListItemView icon,
      @NonNull ListItemView title, @NonNull ATEAccentTextView subtitle,
      @NonNull ListItemView accent) {
    this.variant = 0;
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.accent = accent;
  }
}
