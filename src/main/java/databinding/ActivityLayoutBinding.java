/*
 * Holds direct references to the views of one of three activity layouts so callers can reach them
 * without further lookups. Each constructor fixes variant: 0 for the ConstraintLayout root, 2 for
 * the CoordinatorLayout root and 1 for a plain View root. All three fill the same seven slots with
 * differently typed widgets, so most slots are declared as View and callers must know the variant
 * before casting them. getRoot reads variant to choose the cast applied to rootView.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.RetroShapeableImageView;
import code.name.monkey.retromusic.views.StatusBarView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.jetradarmobile.snowfall.SnowfallView;

public final class ActivityLayoutBinding implements ViewBinding {
  // Which layout this binding was made for; it decides the type of the root view.
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final View toolbarTitle;

  @NonNull
  public final View buttons;

  @NonNull
  public final View subHeader;

  /**
   * This is the only child slot with the same concrete type, MaterialToolbar, in all three
   * constructors. The others are declared as View because their widgets differ by layout:
   * statusBar, for example, is a StatusBarView in variant 0, a FloatingActionButton in variant 2
   * and a FrameLayout in variant 1.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View description;

  @NonNull
  public final View statusBar;

  public ActivityLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView toolbarTitle, @NonNull StatusBarView statusBar,
      @NonNull MaterialTextView subHeader, @NonNull MaterialTextView description,
      @NonNull LinearLayout buttons) {
    this.variant = 0;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.statusBar = statusBar;
    this.subHeader = subHeader;
    this.description = description;
    this.buttons = buttons;
  }

  /**
   * Returns rootView cast to the type its constructor accepted. Variant 0 gives the
   * ConstraintLayout and 2 the CoordinatorLayout; variant 1 is returned uncast because that
   * constructor takes any View. variant is final and set only by the constructors, so each cast
   * matches the stored root.
   */
  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return rootView;
      default:
        return (CoordinatorLayout) rootView;
    }
  }

  /**
   * The parameter order here differs from the field order, so match by name: the TextInputEditText
   * goes into subHeader and the FloatingActionButton into statusBar.
   */
  public ActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShapeableImageView toolbarTitle, @NonNull TextInputEditText subHeader,
      @NonNull TextInputLayout description, @NonNull FloatingActionButton statusBar,
      @NonNull MaterialToolbar toolbar, @NonNull RetroShapeableImageView buttons) {
    this.variant = 2;
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.subHeader = subHeader;
    this.description = description;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.buttons = buttons;
  }

  /**
   * Accepts any View as the root and as toolbarTitle, which is why getRoot returns this variant's
   * root without a cast.
   */
  public ActivityLayoutBinding(@NonNull View rootView, @NonNull View toolbarTitle,
      @NonNull LinearLayout buttons, @NonNull FragmentContainerView subHeader,
      @NonNull MaterialToolbar toolbar, @NonNull SnowfallView description,
      @NonNull FrameLayout statusBar) {
    this.variant = 1;
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.buttons = buttons;
    this.subHeader = subHeader;
    this.toolbar = toolbar;
    this.description = description;
    this.statusBar = statusBar;
  }
}
