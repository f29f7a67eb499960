/*
 * Pairs a Material card root with a RecyclerView as a view binding. getRoot returns the card, and
 * callers reach the list directly through recyclerView without a lookup on the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardRecyclerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  public CardRecyclerBinding(@NonNull MaterialCardView cardView,
      @NonNull RecyclerView recyclerView) {
    this.cardView = cardView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return cardView;
  }
}
