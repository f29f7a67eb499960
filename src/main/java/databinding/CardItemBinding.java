/*
 * Binds one of two item layouts to four generic view fields, and variant tells them apart. Variant
 * 0 comes from a LinearLayout with a square card view, an image and a text view. Variant 1 takes
 * any view as imageContainer, together with a fragment container and a toolbar. In both variants,
 * imageContainer is the root that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.WidthFitSquareCardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class CardItemBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View imageContainer;

  @NonNull
  public final View firstChild;

  @NonNull
  public final View secondChild;

  @NonNull
  public final View thirdChild;

  public CardItemBinding(@NonNull View imageContainer, @NonNull View firstChild,
      @NonNull FragmentContainerView secondChild, @NonNull MaterialToolbar thirdChild) {
    this.variant = 1;
    this.imageContainer = imageContainer;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.thirdChild = thirdChild;
  }

  public CardItemBinding(@NonNull LinearLayout imageContainer,
      @NonNull WidthFitSquareCardView firstChild, @NonNull AppCompatImageView secondChild,
      @NonNull MaterialTextView thirdChild) {
    this.variant = 0;
    this.imageContainer = imageContainer;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.thirdChild = thirdChild;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Both branches return imageContainer. The cast in variant 0 only restores the LinearLayout
    // type that its constructor requires.
    switch (variant) {
      case 0:
        return (LinearLayout) imageContainer;
      default:
        return imageContainer;
    }
  }
}
