/*
 * Binds an already inflated player-controls view to its five playback buttons. bind looks up next,
 * play/pause, previous, repeat and shuffle in that order beneath the given root. It stops at the
 * first one not found and throws an exception naming it; otherwise it casts the root to
 * ConstraintLayout and builds the binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.CommonHelpers;

import code.name.monkey.retromusic.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PlayerControlsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final FloatingActionButton playPauseButton;

  @NonNull
  public final AppCompatImageButton previousButton;

  @NonNull
  public final AppCompatImageButton repeatButton;

  @NonNull
  public final AppCompatImageButton shuffleButton;

  public PlayerControlsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton nextButton, @NonNull FloatingActionButton playPauseButton,
      @NonNull AppCompatImageButton previousButton, @NonNull AppCompatImageButton repeatButton,
      @NonNull AppCompatImageButton shuffleButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.previousButton = previousButton;
    this.repeatButton = repeatButton;
    this.shuffleButton = shuffleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Creates and attaches no views. rootView must already contain all five ids and must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static PlayerControlsBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id tried last. For example, if the first three lookups succeed and repeatButton is
    // absent, id is left at R.id.repeatButton.
    missingId: {
      id = R.id.nextButton;
      // Each result is cast before the null check. A view with the right id but the wrong class
      // therefore throws ClassCastException, not the missing-view exception.
      AppCompatImageButton nextButton =
          (AppCompatImageButton) CommonHelpers.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      FloatingActionButton playPauseButton =
          (FloatingActionButton) CommonHelpers.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      AppCompatImageButton previousButton =
          (AppCompatImageButton) CommonHelpers.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      AppCompatImageButton repeatButton =
          (AppCompatImageButton) CommonHelpers.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      AppCompatImageButton shuffleButton =
          (AppCompatImageButton) CommonHelpers.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      return new PlayerControlsBinding2((ConstraintLayout) rootView, nextButton, playPauseButton,
          previousButton, repeatButton, shuffleButton);
    }
    // Reached only through a break. The message joins the constant prefix with the resource name
    // of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
