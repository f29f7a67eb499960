/*
 * Binds a CoordinatorLayout screen that has an app bar, a toolbar, a list, a progress indicator
 * and an empty-state panel with two text views. The static bind method looks up each required
 * child by ID under the given root, casts it, and builds the binding only when every lookup
 * succeeds. The root itself is cast to CoordinatorLayout. If any lookup returns null, bind turns
 * the last ID it tried into its resource name and throws a NullPointerException that names it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.views.insets.InsetsRecyclerView;

import app.common.CommonHelpers;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class EmptyStateRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialTextView emojiText;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final InsetsRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public EmptyStateRecyclerBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout contentLayout, @NonNull MaterialTextView emojiText,
      @NonNull MaterialTextView emptyText, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull InsetsRecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.emojiText = emojiText;
    this.emptyText = emptyText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmptyStateRecyclerBinding bind(@NonNull View rootView) {
    // The ID is updated before each lookup, so after a break it still holds the ID that failed.
    // For example, a missing recycler view leaves it set to the recyclerView ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, which keeps the
    // checks flat instead of nested.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) CommonHelpers.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a CoordinatorLayout therefore
      // throws ClassCastException here, not the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = android.R.id.empty;
      LinearLayout contentLayout = (LinearLayout) CommonHelpers.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyEmoji;
      MaterialTextView emojiText = (MaterialTextView) CommonHelpers.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      MaterialTextView emptyText = (MaterialTextView) CommonHelpers.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) CommonHelpers.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      InsetsRecyclerView recyclerView =
          (InsetsRecyclerView) CommonHelpers.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) CommonHelpers.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = (FrameLayout) CommonHelpers.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The same root object fills both the rootLayout and the coordinator parameters.
      return new EmptyStateRecyclerBinding(coordinator, appBar, coordinator, contentLayout, emojiText, emptyText, progressIndicator, recyclerView, toolbar);
    }
    // This is reached only through a break, so id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
