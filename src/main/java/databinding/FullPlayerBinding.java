/*
 * Binds a full player screen laid out in one of two ways. The two layouts share one set of fields
 * whose declared types are broad enough to hold either layout's widgets. Each constructor sets
 * variant to identify the layout. Variant 0 takes a floating action button, a ConstraintLayout
 * panel and a seek bar, while variant 1 puts a card, a slider and plain image buttons in those
 * same fields. Both keep the ConstraintLayout root, the previous and next buttons and five text
 * views, and getRoot returns that root for either variant.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class FullPlayerBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageButton prevButton;

  @Nullable
  public final ImageButton repeatButton;

  @NonNull
  public final AppCompatImageButton nextButton;

  /**
   * seekPanel through seekBar hold different widget types per variant, so cast them only after
   * checking variant. For example, shuffleButton is an image button in variant 0 but a Slider in
   * variant 1.
   */
  @Nullable
  public final View seekPanel;

  @Nullable
  public final View controlPanel;

  @Nullable
  public final View shuffleButton;

  @Nullable
  public final View seekBar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView artistText;

  @NonNull
  public final MaterialTextView albumText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView durationText;

  /**
   * In variant 0, seekPanel is a ConstraintLayout, seekBar is an AppCompatSeekBar and repeatButton
   * is a floating action button. The parameter order differs from the variant 1 constructor, and
   * the compiler tells the two apart only by these types.
   */
  public FullPlayerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageButton prevButton, @NonNull FloatingActionButton repeatButton,
      @NonNull AppCompatImageButton nextButton, @NonNull ConstraintLayout seekPanel,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatImageButton controlPanel,
      @NonNull AppCompatImageButton shuffleButton, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView artistText, @NonNull MaterialTextView albumText,
      @NonNull MaterialTextView timeText, @NonNull MaterialTextView durationText) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.prevButton = prevButton;
    this.repeatButton = repeatButton;
    this.nextButton = nextButton;
    this.seekPanel = seekPanel;
    this.seekBar = seekBar;
    this.controlPanel = controlPanel;
    this.shuffleButton = shuffleButton;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  /**
   * In variant 1, seekPanel, repeatButton and seekBar are plain image buttons, controlPanel is a
   * Material card and shuffleButton is a Slider.
   */
  public FullPlayerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageButton prevButton, @NonNull ImageButton seekPanel,
      @NonNull MaterialCardView controlPanel, @NonNull AppCompatImageButton nextButton,
      @NonNull Slider shuffleButton, @NonNull ImageButton repeatButton,
      @NonNull ImageButton seekBar, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView artistText, @NonNull MaterialTextView albumText,
      @NonNull MaterialTextView timeText, @NonNull MaterialTextView durationText) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.prevButton = prevButton;
    this.seekPanel = seekPanel;
    this.controlPanel = controlPanel;
    this.nextButton = nextButton;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
