package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/**
 * Binds fragment_payment_type: the payment types list in a state flipper, the bonus and
 * certificate switches and the continue button.
 */
public final class FragmentPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final StateViewFlipper viewFlipper;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmptyRecyclerView recyclerList;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView textEmptyDescription;

  @NonNull
  public final TextView paymentTypesEmptyErrorTitle;

  @NonNull
  public final TextView paymentTypesEmptyErrorDescription;

  @NonNull
  public final SwitchCompat userBonusesSwitch;

  @NonNull
  public final TextView userBonusesEmptyTV;

  @NonNull
  public final TextView userBonusesDisabledReasonTV;

  @NonNull
  public final View bonusesAndGiftDivider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final SwitchCompat useGiftCertificateSwitch;

  @NonNull
  public final TextView certificateDisabledReasonTV;

  @NonNull
  public final ComposeView giftCertificateComposeView;

  @NonNull
  public final MaterialButton buttonPaymentContinue;

  private FragmentPaymentTypeBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.toolbar = (MaterialToolbar) views[0];
    this.viewFlipper = (StateViewFlipper) views[1];
    this.contentLayout = (LinearLayout) views[2];
    this.recyclerList = (EmptyRecyclerView) views[3];
    this.emptyImg = (ImageView) views[4];
    this.textEmptyDescription = (TextView) views[5];
    this.paymentTypesEmptyErrorTitle = (TextView) views[6];
    this.paymentTypesEmptyErrorDescription = (TextView) views[7];
    this.userBonusesSwitch = (SwitchCompat) views[8];
    this.userBonusesEmptyTV = (TextView) views[9];
    this.userBonusesDisabledReasonTV = (TextView) views[10];
    this.bonusesAndGiftDivider = (View) views[11];
    this.frameContainer = (FrameLayout) views[12];
    this.useGiftCertificateSwitch = (SwitchCompat) views[13];
    this.certificateDisabledReasonTV = (TextView) views[14];
    this.giftCertificateComposeView = (ComposeView) views[15];
    this.buttonPaymentContinue = (MaterialButton) views[16];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.toolbar,
      R.id.view_flipper,
      R.id.content_layout,
      R.id.recycler_list,
      R.id.empty_img,
      R.id.text_empty_description,
      R.id.payment_types_empty_error_title,
      R.id.payment_types_empty_error_description,
      R.id.user_bonuses_switch,
      R.id.user_bonuses_empty_t_v,
      R.id.user_bonuses_disabled_reason_t_v,
      R.id.bonuses_and_gift_divider,
      R.id.frame_container,
      R.id.use_gift_certificate_switch,
      R.id.certificate_disabled_reason_t_v,
      R.id.gift_certificate_compose_view,
      R.id.button_payment_continue
  };

  @NonNull
  public static FragmentPaymentTypeBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentPaymentTypeBinding((LinearLayout) rootView, views);
  }
}
