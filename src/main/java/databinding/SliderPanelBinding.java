/*
 * Binds one of three layouts to shared, broadly typed fields, with variant recording which
 * constructor ran. Variant 0 is rooted in a CoordinatorLayout held in dataHolder, with an app bar,
 * a progress bar, a recycler view and a toolbar. Variant 1 is rooted in linearLayout and keeps an
 * IncludedLayoutBinding in dataHolder, alongside a Slider and a FrameLayout. Variant 2 takes any
 * view as root, with two fragment containers and a toolbar. getRoot picks the root by variant.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SliderPanelBinding implements ViewBinding {
  public final int variant;

  // Holds the root view, or an included binding in variant 1.
  @NonNull
  public final Object dataHolder;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * Holds a FrameLayout in variant 1 and a MaterialToolbar in variants 0 and 2. ViewGroup is their
   * common supertype.
   */
  @NonNull
  public final ViewGroup containerGroup;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final View thirdView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * In variant 1, firstView is a Slider and secondView and thirdView are text views, so code that
   * uses them as specific widgets must check variant first.
   */
  public SliderPanelBinding(@NonNull LinearLayout linearLayout,
      @NonNull IncludedLayoutBinding dataHolder, @NonNull Slider firstView,
      @NonNull MaterialTextView labelText, @NonNull MaterialTextView secondView,
      @NonNull MaterialTextView thirdView, @NonNull FrameLayout containerGroup) {
    this.variant = 1;
    this.linearLayout = linearLayout;
    this.dataHolder = dataHolder;
    this.firstView = firstView;
    this.labelText = labelText;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.containerGroup = containerGroup;
  }

  public SliderPanelBinding(@NonNull CoordinatorLayout dataHolder, @NonNull AppBarLayout firstView,
      @NonNull MaterialTextView labelText, @NonNull ProgressBar secondView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView thirdView,
      @NonNull MaterialToolbar containerGroup) {
    this.variant = 0;
    this.dataHolder = dataHolder;
    this.firstView = firstView;
    this.labelText = labelText;
    this.secondView = secondView;
    this.linearLayout = linearLayout;
    this.thirdView = thirdView;
    this.containerGroup = containerGroup;
  }

  /**
   * In variant 2, dataHolder is declared as View, which lets getRoot cast it back without checking
   * its exact type.
   */
  public SliderPanelBinding(@NonNull View dataHolder, @NonNull FragmentContainerView firstView,
      @NonNull FragmentContainerView secondView, @NonNull MaterialToolbar containerGroup,
      @NonNull MaterialTextView labelText, @NonNull MaterialTextView thirdView,
      @NonNull LinearLayout linearLayout) {
    this.variant = 2;
    this.dataHolder = dataHolder;
    this.firstView = firstView;
    this.secondView = secondView;
    this.containerGroup = containerGroup;
    this.labelText = labelText;
    this.thirdView = thirdView;
    this.linearLayout = linearLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (CoordinatorLayout) dataHolder;
      case 1:
        return linearLayout;
      default:
        // Only variant 2 reaches this point. This cast would throw for variant 1, whose
        // dataHolder is a binding, but case 1 returns before it.
        return (View) dataHolder;
    }
  }
}
