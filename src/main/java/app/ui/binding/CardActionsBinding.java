/*
 * Wraps an already-inflated card layout. bind looks up each required child by id, casts it to its
 * widget type and hands them all to the private constructor, so no field of a returned instance is
 * null. Lookups run in a fixed order and stop at the first missing id, which is reported by its
 * resource name in a NullPointerException. The root must itself be a MaterialCardView, because it
 * is cast both for the root field and for cardContainer.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class CardActionsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object as cardContainer, because bind passes the root
   * for both.
   */
  private final MaterialCardView rootView;

  public final StatefulMaterialButton firstButton;

  public final StatefulMaterialButton secondButton;

  public final MaterialCardView cardContainer;

  public final Barrier barrier;

  public final AppCompatImageView iconView;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textThree;

  public final AppCompatTextView textFour;

  public final View divider;

  /**
   * Reachable only through bind, which has already checked every argument for null.
   */
  private CardActionsBinding(@NonNull MaterialCardView rootView,
      @NonNull StatefulMaterialButton firstButton,
      @NonNull StatefulMaterialButton secondButton, @NonNull MaterialCardView cardContainer,
      @NonNull Barrier barrier, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
      @NonNull View divider) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.cardContainer = cardContainer;
    this.barrier = barrier;
    this.iconView = iconView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.divider = divider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the return and falls through to the throw below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.first_button;
      // findChildViewById returns null when nothing under the root has this id. A view with the id
      // but another type makes the cast throw ClassCastException before the null check is reached.
      StatefulMaterialButton firstButton = (StatefulMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      StatefulMaterialButton secondButton = (StatefulMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The card root is cast rather than looked up, so id keeps second_button's id here. A root
      // of another type fails this cast with ClassCastException.
      MaterialCardView cardContainer = (MaterialCardView) rootView;

      id = R.id.icon_barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_one;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CardActionsBinding((MaterialCardView) rootView, firstButton, secondButton,
          cardContainer, barrier, iconView, textOne, textTwo, textThree, textFour, divider);
    }
    // id was assigned before every break, so it names the failing lookup. For example, if both
    // buttons are found but icon_barrier is not, the message carries the full resource name of
    // icon_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
