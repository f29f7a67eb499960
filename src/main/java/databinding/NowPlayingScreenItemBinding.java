/*
 * Inflates the preference_now_playing_screen_item layout into a parent and binds its image and two
 * text views. inflate first attaches the new root to the parent. It then looks up each required
 * child in turn, and either builds the binding or throws an exception naming the first id it could
 * not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.CommonHelpers;

import code.name.monkey.retromusic.R;

import com.google.android.material.textview.MaterialTextView;

public final class NowPlayingScreenItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView proText;

  @NonNull
  public final MaterialTextView title;

  public NowPlayingScreenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView proText,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.proText = proText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflated with attachToRoot false and then added to parent by hand. As a result, parent
    // already holds root before the lookups below and keeps it if the method throws.
    View root = inflater.inflate(R.layout.preference_now_playing_screen_item, parent, false);
    parent.addView(root);
    int id;
    // id is updated before each lookup, so after a break it names the view that failed. For
    // example, if image is found but pro_text is not, the exception message names R.id.pro_text.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) CommonHelpers.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pro_text;
      MaterialTextView proText = (MaterialTextView) CommonHelpers.findChildViewById(root, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) CommonHelpers.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      return new NowPlayingScreenItemBinding((ConstraintLayout) root, image, proText, title);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
