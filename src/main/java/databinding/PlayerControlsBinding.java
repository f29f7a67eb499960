/*
 * Holds a player control layout as a view binding, made of a ConstraintLayout root, eight image
 * views, a seek Slider and four text views. The numbered icon fields carry no further type
 * information. Which icon is which is fixed only by the order of the constructor arguments, and
 * that order mixes icons with the slider and the text views. getRoot returns the ConstraintLayout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  /**
   * The slider sits between icon5 and icon6 in the argument list, matching the field order.
   */
  @NonNull
  public final Slider seekSlider;

  @NonNull
  public final AppCompatImageView icon6;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppCompatImageView icon8;

  @NonNull
  public final MaterialTextView artistText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView durationText;

  /**
   * Arguments are assigned one to one. Because eight of them share the AppCompatImageView type,
   * swapping two icons still compiles and only shows up at run time.
   */
  public PlayerControlsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
      @NonNull AppCompatImageView icon5, @NonNull Slider seekSlider,
      @NonNull AppCompatImageView icon6, @NonNull AppCompatImageView icon7,
      @NonNull MaterialTextView titleText, @NonNull AppCompatImageView icon8,
      @NonNull MaterialTextView artistText, @NonNull MaterialTextView timeText,
      @NonNull MaterialTextView durationText) {
    this.rootLayout = rootLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.seekSlider = seekSlider;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.titleText = titleText;
    this.icon8 = icon8;
    this.artistText = artistText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
