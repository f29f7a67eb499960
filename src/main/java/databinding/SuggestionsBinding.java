/*
 * Binding of the suggestions layout that keeps only its root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the home screen's suggestions; nothing in it is read but its root.
 */
public final class SuggestionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SuggestionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionsBinding bind(@NonNull View rootView) {
    // Only a cast: no children are looked up, so a wrong root type throws ClassCastException and
    // nothing here throws the missing-view NullPointerException.
    return new SuggestionsBinding((LinearLayout) rootView);
  }
}
