package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.CheckoutCartView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

/**
 * Binds fragment_confirmation: the checkout with its delivery, payment and contacts sections, the cart, the total and the order buttons.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  @NonNull
  public final StateViewFlipper stateViewFlipper;

  @NonNull
  public final ConfirmationDeliveryBlockBinding deliveryBlock;

  @NonNull
  public final ConfirmationPaymentBlockBinding paymentBlock;

  @NonNull
  public final ConfirmationContactsBlockBinding contactsBlock;

  @NonNull
  public final ComposeView switchBookAsGiftModeComposeView;

  @NonNull
  public final CheckoutCartView checkoutCartView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final MaterialButton buttonPaymentContinue;

  @NonNull
  public final StatefulMaterialButton buttonCreateOrder;

  @NonNull
  public final MaterialButton buttonCreateOrderSbp;

  @NonNull
  public final FrameLayout loadFrame;

  private FragmentConfirmationBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.toolbarLayout = AppBarToolbarBinding.bind(views[0]);
    this.stateViewFlipper = (StateViewFlipper) views[1];
    this.deliveryBlock = ConfirmationDeliveryBlockBinding.bind(views[2]);
    this.paymentBlock = ConfirmationPaymentBlockBinding.bind(views[3]);
    this.contactsBlock = ConfirmationContactsBlockBinding.bind(views[4]);
    this.switchBookAsGiftModeComposeView = (ComposeView) views[5];
    this.checkoutCartView = (CheckoutCartView) views[6];
    this.bottomButtonsContainer = (LinearLayout) views[7];
    this.totalPriceTv = (TextView) views[8];
    this.buttonPaymentContinue = (MaterialButton) views[9];
    this.buttonCreateOrder = (StatefulMaterialButton) views[10];
    this.buttonCreateOrderSbp = (MaterialButton) views[11];
    this.loadFrame = (FrameLayout) views[12];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.toolbar_layout,
      R.id.state_view_flipper,
      R.id.delivery_block,
      R.id.payment_block,
      R.id.contacts_block,
      R.id.switch_book_as_gift_mode_compose_view,
      R.id.checkout_cart_view,
      R.id.bottom_buttons_container,
      R.id.total_price_tv,
      R.id.button_payment_continue,
      R.id.button_create_order,
      R.id.button_create_order_sbp,
      R.id.load_frame
  };

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentConfirmationBinding((FrameLayout) rootView, views);
  }
}
