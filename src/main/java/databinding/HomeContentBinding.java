/*
 * View binding for the home content layout: the playlist panel's four buttons are looked up inside
 * the panel view rather than the root, and the panel binding is built here directly from them. The
 * recycler view and suggestions are then found under the root. As in the other bindings, the first
 * lookup that returns null stops the block and throws a NullPointerException naming that id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.common.CommonHelpers;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.views.insets.InsetsRecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the home screen's content: the playlist panel, the recycler view and the
 * suggestions. The panel's buttons follow its root in the alphabetical order of their ids.
 */
public final class HomeContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintPanelBinding absPlaylists;

  @NonNull
  public final InsetsRecyclerView recyclerView;

  @NonNull
  public final SuggestionsBinding suggestions;

  public HomeContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintPanelBinding absPlaylists, @NonNull InsetsRecyclerView recyclerView,
      @NonNull SuggestionsBinding suggestions) {
    this.rootView = rootView;
    this.absPlaylists = absPlaylists;
    this.recyclerView = recyclerView;
    this.suggestions = suggestions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the exception names whichever view was missing, whether a
    // root child or a panel button.
    int id;
    missingId: {
      // The panel must be found first, because its buttons are searched for only within it.
      id = R.id.absPlaylists;
      View absPlaylists = CommonHelpers.findChildViewById(rootView, id);
      if (absPlaylists == null) {
        break missingId;
      }

      id = R.id.actionShuffle;
      // A missing button is reported by its own id, even though the search ran inside
      // absPlaylists.
      MaterialButton actionShuffle = (MaterialButton) CommonHelpers.findChildViewById(absPlaylists, id);
      if (actionShuffle == null) {
        break missingId;
      }

      id = R.id.history;
      MaterialButton history = (MaterialButton) CommonHelpers.findChildViewById(absPlaylists, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.lastAdded;
      MaterialButton lastAdded = (MaterialButton) CommonHelpers.findChildViewById(absPlaylists, id);
      if (lastAdded == null) {
        break missingId;
      }

      id = R.id.topPlayed;
      MaterialButton topPlayed = (MaterialButton) CommonHelpers.findChildViewById(absPlaylists, id);
      if (topPlayed == null) {
        break missingId;
      }
      // absPlaylists is cast to ConstraintLayout here, and the cast throws ClassCastException if
      // the panel root is another type.
      ConstraintPanelBinding panel = new ConstraintPanelBinding((ConstraintLayout) absPlaylists,
          actionShuffle, history, lastAdded, topPlayed, 0);

      id = R.id.recyclerView;
      InsetsRecyclerView recyclerView =
          (InsetsRecyclerView) CommonHelpers.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suggestions;
      View suggestions = CommonHelpers.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      // SuggestionsBinding.bind does no child lookups and only casts, so nothing there reports a
      // missing id.
      return new HomeContentBinding((LinearLayout) rootView, panel, recyclerView,
          SuggestionsBinding.bind(suggestions));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
