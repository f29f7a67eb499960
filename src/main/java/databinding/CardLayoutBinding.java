/*
 * Keeps references to the views of a card layout whose root is either a MaterialCardView or a
 * ConstraintLayout. The single constructor takes variant from the caller, and getRoot relies on
 * that value to choose its cast.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardLayoutBinding implements ViewBinding {
  // Which layout this binding was made for; it decides the type of the root view.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View album;

  @NonNull
  public final FrameLayout image;

  @NonNull
  public final View artist;

  @NonNull
  public final View year;

  @NonNull
  public final View extraView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final View trailingView;

  /**
   * Variant 0 casts rootView to MaterialCardView and every other value casts it to
   * ConstraintLayout. A root of the other class makes the cast throw ClassCastException.
   */
  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (MaterialCardView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * The caller must pass a variant that matches the root's actual class. Nothing checks the pair
   * until getRoot runs.
   */
  public CardLayoutBinding(@NonNull ViewGroup rootView, @NonNull View album,
      @NonNull FrameLayout image, @NonNull View artist, @NonNull View year,
      @NonNull View extraView, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull View trailingView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.album = album;
    this.image = image;
    this.artist = artist;
    this.year = year;
    this.extraView = extraView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.trailingView = trailingView;
  }
}
