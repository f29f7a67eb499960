/*
 * Keeps references to a full-screen player layout in one of two shapes. One has a ConstraintLayout
 * root whose slots hold buttons, a slider and a FrameLayout, with a caller-chosen variant. The
 * other has a CoordinatorLayout root whose slots hold image views, a card and a toolbar, with
 * variant fixed at 2. Slots whose widget differs between the shapes are declared as a shared
 * supertype (View, ImageView or ViewGroup), so callers must check variant before casting them.
 * getRoot and getRootAsConstraintLayout read variant to decide the root cast.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.WidthFitSquareCardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class FullPlayerBinding2 implements ViewBinding {
  // Which layout this binding was made for; it decides the type of the root view.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  /**
   * Declared as ImageView because it holds an AppCompatImageButton in the ConstraintLayout shape
   * and an AppCompatImageView in the CoordinatorLayout shape.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View infoView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final View lyricsButton;

  @NonNull
  public final ImageView gradientBackground;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView subMessage;

  /**
   * ViewGroup covers both widgets passed for this slot: the FrameLayout and the MaterialToolbar.
   */
  @NonNull
  public final ViewGroup toolbar;

  /**
   * The caller must pass 0 or 1 as variant. Any other value makes getRoot cast this
   * ConstraintLayout root to CoordinatorLayout, which throws ClassCastException.
   */
  public FullPlayerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backgroundImage, @NonNull FloatingActionButton infoView,
      @NonNull AppCompatImageButton dummyView, @NonNull Slider lyricsButton,
      @NonNull AppCompatImageButton gradientBackground, @NonNull AppCompatImageButton imageOverlay,
      @NonNull MaterialTextView header, @NonNull MaterialTextView message,
      @NonNull MaterialTextView subMessage, @NonNull FrameLayout toolbar, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.infoView = infoView;
    this.dummyView = dummyView;
    this.lyricsButton = lyricsButton;
    this.gradientBackground = gradientBackground;
    this.imageOverlay = imageOverlay;
    this.header = header;
    this.message = message;
    this.subMessage = subMessage;
    this.toolbar = toolbar;
  }

  /**
   * Both branches cast the same way, so this succeeds only when the binding came from the
   * ConstraintLayout constructor.
   */
  @NonNull
  public final ConstraintLayout getRootAsConstraintLayout() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Variants 0 and 1 share the ConstraintLayout path. Every other variant, including the 2 set by
   * the second constructor, casts to CoordinatorLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootAsConstraintLayout();
      case 1:
        return getRootAsConstraintLayout();
      default:
        return (CoordinatorLayout) rootView;
    }
  }

  /**
   * The parameter order differs from the first constructor's, so match by name. Here dummyView is
   * a nested CoordinatorLayout and infoView is a LinearLayout.
   */
  public FullPlayerBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull MaterialTextView header,
      @NonNull CoordinatorLayout dummyView, @NonNull AppCompatImageView gradientBackground,
      @NonNull WidthFitSquareCardView imageOverlay, @NonNull LinearLayout infoView,
      @NonNull MaterialButton lyricsButton, @NonNull MaterialTextView message,
      @NonNull MaterialTextView subMessage, @NonNull MaterialToolbar toolbar) {
    this.variant = 2;
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.header = header;
    this.dummyView = dummyView;
    this.gradientBackground = gradientBackground;
    this.imageOverlay = imageOverlay;
    this.infoView = infoView;
    this.lyricsButton = lyricsButton;
    this.message = message;
    this.subMessage = subMessage;
    this.toolbar = toolbar;
  }
}
