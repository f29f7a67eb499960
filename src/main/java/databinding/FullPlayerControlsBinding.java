/*
 * Binds the controls of a player layout in one of two forms and records which one in variant.
 * Variant 1 comes from a floating action button, a Slider for seeking and an image button in
 * durationView. Variant 0 comes from a RelativeLayout, an AppCompatSeekBar and a text view in
 * durationView. The shared fields keep the ConstraintLayout root, the previous, play and next
 * buttons and four text views, and getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class FullPlayerControlsBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageButton prevButton;

  @Nullable
  public final View fabView;

  /**
   * Typed as View because it holds a Slider in variant 1 and an AppCompatSeekBar in variant 0, so
   * check variant before casting.
   */
  @NonNull
  public final View seekSlider;

  @NonNull
  public final AppCompatImageButton playButton;

  /**
   * Holds an image button in variant 1 but a text view in variant 0, so only a variant 0 binding
   * can have text set on it after a cast.
   */
  @Nullable
  public final View durationView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView artistText;

  @NonNull
  public final MaterialTextView albumText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final AppCompatImageButton nextButton;

  /**
   * Both constructors take eleven arguments, and the compiler picks between them by type. For
   * example, the third argument is a FloatingActionButton here but a RelativeLayout in the variant
   * 0 constructor.
   */
  public FullPlayerControlsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageButton prevButton, @NonNull FloatingActionButton fabView,
      @NonNull AppCompatImageButton playButton, @NonNull Slider seekSlider,
      @NonNull AppCompatImageButton nextButton, @NonNull AppCompatImageButton durationView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView artistText,
      @NonNull MaterialTextView albumText, @NonNull MaterialTextView timeText) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.prevButton = prevButton;
    this.fabView = fabView;
    this.playButton = playButton;
    this.seekSlider = seekSlider;
    this.nextButton = nextButton;
    this.durationView = durationView;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeText = timeText;
  }

  public FullPlayerControlsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageButton prevButton, @NonNull RelativeLayout fabView,
      @NonNull AppCompatSeekBar seekSlider, @NonNull AppCompatImageButton playButton,
      @NonNull AppCompatImageButton nextButton, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView artistText, @NonNull MaterialTextView albumText,
      @NonNull MaterialTextView timeText, @NonNull MaterialTextView durationView) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.prevButton = prevButton;
    this.fabView = fabView;
    this.seekSlider = seekSlider;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeText = timeText;
    this.durationView = durationView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
