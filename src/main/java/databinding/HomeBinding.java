/*
 * View binding for the home layout: bind looks up each required child of the root by id, binds the
 * two included layouts through their own bind methods, and builds the binding from the results.
 * The first child not found ends the lookup and turns into a NullPointerException naming that id,
 * while a child or root of the wrong type fails its cast with ClassCastException. The binding only
 * holds references, so it must be rebuilt whenever the view tree is inflated again.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.common.CommonHelpers;

import code.name.monkey.retromusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the home screen: an app bar with the toolbar, and a scrolling content container
 * holding the included header and home content layouts.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialTextView appNameText;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final HomeHeaderBinding header;

  @NonNull
  public final HomeContentBinding homeContent;

  @NonNull
  public final MaterialToolbar toolbar;

  public HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialTextView appNameText, @NonNull NestedScrollView container,
      @NonNull ConstraintLayout contentContainer, @NonNull HomeHeaderBinding header,
      @NonNull HomeContentBinding homeContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appNameText = appNameText;
    this.container = container;
    this.contentContainer = contentContainer;
    this.header = header;
    this.homeContent = homeContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Each break leaves this block and skips the constructor, going straight to the exception
    // below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) CommonHelpers.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appNameText;
      MaterialTextView appNameText =
          (MaterialTextView) CommonHelpers.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = (NestedScrollView) CommonHelpers.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer =
          (ConstraintLayout) CommonHelpers.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is an included layout: it is found as a plain view and then bound, and that
      // binding throws on its own missing children.
      View header = CommonHelpers.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HomeHeaderBinding headerBinding = HomeHeaderBinding.bind(header);

      id = R.id.homeContent;
      View homeContent = CommonHelpers.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }
      HomeContentBinding homeContentBinding = HomeContentBinding.bind(homeContent);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) CommonHelpers.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a CoordinatorLayout or the cast
      // throws.
      return new HomeBinding((CoordinatorLayout) rootView, appBarLayout, appNameText, container,
          contentContainer, headerBinding, homeContentBinding, toolbar);
    }
    // getResourceName gives the full resource name, so a missing toolbar, for example, yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
