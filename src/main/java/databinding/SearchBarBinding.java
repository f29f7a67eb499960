/*
 * Holds a search form layout as a view binding. It has a CoordinatorLayout root with an app bar, a
 * toolbar, an image view, a divider, four TextInputEditText fields and four TextInputLayout
 * fields. The lettered fields match constructor arguments by position only. getRoot returns the
 * CoordinatorLayout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextInputLayout inputLayoutA;

  @NonNull
  public final TextInputEditText inputA;

  @NonNull
  public final TextInputEditText inputB;

  @NonNull
  public final TextInputLayout inputLayoutB;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView iconButton;

  @NonNull
  public final TextInputLayout inputLayoutC;

  @NonNull
  public final TextInputEditText inputC;

  /**
   * Typed as plain View, so any widget passed here satisfies the constructor.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout inputLayoutD;

  @NonNull
  public final TextInputEditText inputD;

  /**
   * Order matters here. For A, C and D the layout comes before its text field, but for B the text
   * field comes first, and because the types repeat, a swap of same-typed arguments still
   * compiles.
   */
  public SearchBarBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull TextInputLayout inputLayoutA, @NonNull TextInputEditText inputA,
      @NonNull TextInputEditText inputB, @NonNull TextInputLayout inputLayoutB,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView iconButton,
      @NonNull TextInputLayout inputLayoutC, @NonNull TextInputEditText inputC,
      @NonNull View divider, @NonNull MaterialToolbar toolbar,
      @NonNull TextInputLayout inputLayoutD, @NonNull TextInputEditText inputD) {
    this.rootLayout = rootLayout;
    this.inputLayoutA = inputLayoutA;
    this.inputA = inputA;
    this.inputB = inputB;
    this.inputLayoutB = inputLayoutB;
    this.appBar = appBar;
    this.iconButton = iconButton;
    this.inputLayoutC = inputLayoutC;
    this.inputC = inputC;
    this.divider = divider;
    this.toolbar = toolbar;
    this.inputLayoutD = inputLayoutD;
    this.inputD = inputD;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
