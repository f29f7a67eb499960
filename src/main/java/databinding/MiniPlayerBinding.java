/*
 * Binds a compact player layout in one of two forms that share every field, with variant set by
 * whichever constructor ran. Variant 0 receives a floating action button in fabView and an image
 * button in artworkView. Both variants keep a ConstraintLayout root, the previous, play and next
 * buttons, a progress Slider and four text views. getRoot goes through getLayout, so both methods
 * return the same root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class MiniPlayerBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageButton prevButton;

  @NonNull
  public final AppCompatImageButton playButton;

  /**
   * Declared as ImageView, the common supertype of the AppCompatImageView and the
   * AppCompatImageButton the two constructors pass, so casting to a narrower type needs a variant
   * check.
   */
  @NonNull
  public final ImageView artworkView;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final Slider progressSlider;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Holds a floating action button in variant 0, and ImageView is a type that also fits the
   * variant 1 argument.
   */
  @NonNull
  public final ImageView fabView;

  @NonNull
  public final MaterialTextView artistText;

  @NonNull
  public final MaterialTextView albumText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView durationText;

  /**
   * Variant 1: artworkView and fabView are AppCompatImageViews. Both constructors take twelve
   * arguments, so Java picks between them only by parameter types.
   */
  public MiniPlayerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageButton prevButton, @NonNull AppCompatImageButton playButton,
      @NonNull AppCompatImageView artworkView, @NonNull AppCompatImageButton nextButton,
      @NonNull Slider progressSlider, @NonNull MaterialTextView titleText,
      @NonNull AppCompatImageView fabView, @NonNull MaterialTextView artistText,
      @NonNull MaterialTextView albumText, @NonNull MaterialTextView timeText,
      @NonNull MaterialTextView durationText) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.prevButton = prevButton;
    this.playButton = playButton;
    this.artworkView = artworkView;
    this.nextButton = nextButton;
    this.progressSlider = progressSlider;
    this.titleText = titleText;
    this.fabView = fabView;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  /**
   * In variant 0 the third argument is the floating action button and the seventh is the image
   * button stored in artworkView, so the arguments run in a different order than in the variant 1
   * constructor.
   */
  public MiniPlayerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageButton prevButton, @NonNull FloatingActionButton fabView,
      @NonNull AppCompatImageButton playButton, @NonNull Slider progressSlider,
      @NonNull AppCompatImageButton nextButton, @NonNull AppCompatImageButton artworkView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView artistText,
      @NonNull MaterialTextView albumText, @NonNull MaterialTextView timeText,
      @NonNull MaterialTextView durationText) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.prevButton = prevButton;
    this.fabView = fabView;
    this.playButton = playButton;
    this.progressSlider = progressSlider;
    this.nextButton = nextButton;
    this.artworkView = artworkView;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    // Returns the root with its ConstraintLayout type, for callers that need layout-specific
    // methods without a cast.
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return getLayout();
  }
}
