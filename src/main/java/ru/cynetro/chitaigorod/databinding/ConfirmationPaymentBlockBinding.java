package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.chitaigorod.R;

/**
 * Binds confirmation_payment_block: the checkout's payment section (type, error, bonus and gift certificate switches).
 */
public final class ConfirmationPaymentBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentTitleTv;

  @NonNull
  public final MaterialButton selectPaymentBtn;

  @NonNull
  public final TextView changePaymentTv;

  @NonNull
  public final TextView selectedPaymentTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final TextView errorDescriptionTv;

  @NonNull
  public final TextView SbpGiftCertWarningTv;

  @NonNull
  public final View borderLineThin;

  @NonNull
  public final View borderLineBold;

  @NonNull
  public final SwitchCompat userBonusesSwitch;

  @NonNull
  public final TextView userBonusesEmptyTV;

  @NonNull
  public final TextView userBonusesDisabledReasonTV;

  @NonNull
  public final View bonusesAndGiftDivider;

  @NonNull
  public final SwitchCompat useGiftCertificateSwitch;

  @NonNull
  public final View giftCertificateBtn;

  @NonNull
  public final TextView certificateDisabledReasonTV;

  @NonNull
  public final ComposeView giftCertificatesComposeView;

  private ConfirmationPaymentBlockBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.paymentTitleTv = (TextView) views[0];
    this.selectPaymentBtn = (MaterialButton) views[1];
    this.changePaymentTv = (TextView) views[2];
    this.selectedPaymentTv = (TextView) views[3];
    this.errorTitleTv = (TextView) views[4];
    this.errorDescriptionTv = (TextView) views[5];
    this.SbpGiftCertWarningTv = (TextView) views[6];
    this.borderLineThin = (View) views[7];
    this.borderLineBold = (View) views[8];
    this.userBonusesSwitch = (SwitchCompat) views[9];
    this.userBonusesEmptyTV = (TextView) views[10];
    this.userBonusesDisabledReasonTV = (TextView) views[11];
    this.bonusesAndGiftDivider = (View) views[12];
    this.useGiftCertificateSwitch = (SwitchCompat) views[13];
    this.giftCertificateBtn = (View) views[14];
    this.certificateDisabledReasonTV = (TextView) views[15];
    this.giftCertificatesComposeView = (ComposeView) views[16];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.payment_title_tv,
      R.id.select_payment_btn,
      R.id.change_payment_tv,
      R.id.selected_payment_tv,
      R.id.error_title_tv,
      R.id.error_description_tv,
      R.id.sbp_gift_cert_warning_tv,
      R.id.border_line_thin,
      R.id.border_line_bold,
      R.id.user_bonuses_switch,
      R.id.user_bonuses_empty_tv,
      R.id.user_bonuses_disabled_reason_tv,
      R.id.bonuses_and_gift_divider,
      R.id.use_gift_certificate_switch,
      R.id.gift_certificate_btn,
      R.id.certificate_disabled_reason_tv,
      R.id.gift_certificates_compose_view
  };

  @NonNull
  public static ConfirmationPaymentBlockBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ConfirmationPaymentBlockBinding((LinearLayout) rootView, views);
  }
}
