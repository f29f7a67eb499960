/*
 * View binding for the header layout: bind looks up the banner, welcome title and user image under
 * the root, in that order, and builds the binding only when all three exist. Otherwise the
 * labelled block is left early, and a NullPointerException names the first missing id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.common.CommonHelpers;

import code.name.monkey.retromusic.R;

/**
 * Binding for the home screen's header: a banner, the user's image and the welcome title.
 */
public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleWelcome;

  @NonNull
  public final ImageView userImage;

  public HomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage,
      @NonNull TextView titleWelcome, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.titleWelcome = titleWelcome;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor, and id still holds the id of the failed lookup.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = (ImageView) CommonHelpers.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.titleWelcome;
      TextView titleWelcome = (TextView) CommonHelpers.findChildViewById(rootView, id);
      if (titleWelcome == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = (ImageView) CommonHelpers.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new HomeHeaderBinding((LinearLayout) rootView, bannerImage, titleWelcome, userImage);
    }
    // For example, with the title absent the message ends in id/titleWelcome, even if userImage is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
