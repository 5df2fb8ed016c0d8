/*
 * Binds a payment form made of a card info block, a switch field block and a LoaderButton, reusing
 * CardInfoBinding and SwitchFieldBinding for the two blocks. Each block is found by ID and then
 * handed to its own bind. Only when the button is also found is the form binding built.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.acquiring.sdk.ui.customview.LoaderButton;

import ru.cynetro.chitaigorod.R;

public final class PaymentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardInfoBinding cardInfo;

  @NonNull
  public final SwitchFieldBinding switchField;

  @NonNull
  public final LoaderButton loaderButton;

  private PaymentFormBinding(@NonNull LinearLayout rootView, @NonNull CardInfoBinding cardInfo,
      @NonNull SwitchFieldBinding switchField, @NonNull LoaderButton loaderButton) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.switchField = switchField;
    this.loaderButton = loaderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.card_info;
      View cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }
      // The card_info view is passed whole to CardInfoBinding.bind, which casts it to CardView.
      // Children missing from it throw with their own IDs, not card_info.
      CardInfoBinding binding_cardInfo = CardInfoBinding.bind(cardInfo);

      id = R.id.switch_field;
      View switchField = ViewBindings.findChildViewById(rootView, id);
      if (switchField == null) {
        break missingId;
      }
      // Same pattern for the switch field: its save switch and text field must exist inside it.
      SwitchFieldBinding binding_switchField = SwitchFieldBinding.bind(switchField);

      id = R.id.loader_button;
      LoaderButton loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout.
      return new PaymentFormBinding((LinearLayout) rootView, binding_cardInfo, binding_switchField,
          loaderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
