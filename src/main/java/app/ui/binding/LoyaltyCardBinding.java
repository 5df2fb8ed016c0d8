/*
 * Wraps a FrameLayout root holding a single LoyaltyProgramCardView, found by bind or reported by
 * id when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.LoyaltyProgramCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoyaltyProgramCardView cardView;

  private LoyaltyCardBinding(@NonNull FrameLayout rootView,
      @NonNull LoyaltyProgramCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      LoyaltyProgramCardView cardView = (LoyaltyProgramCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a FrameLayout.
      return new LoyaltyCardBinding((FrameLayout) rootView, cardView);
    }
    // Only id R.id.cardView can be reported here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
