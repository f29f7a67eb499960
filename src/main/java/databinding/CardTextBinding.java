/*
 * Pairs a Material card root with a text view as a view binding. getRoot hands back the card, so
 * the text is reached through cardText rather than by searching the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView cardText;

  public CardTextBinding(@NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView cardText) {
    this.cardView = cardView;
    this.cardText = cardText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return cardView;
  }
}
