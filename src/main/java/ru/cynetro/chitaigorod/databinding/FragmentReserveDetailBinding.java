package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/**
 * Binds fragment_reserve_detail: the toolbar (included app bar), the reserve's number, status,
 * shop, product and the customer's contact rows.
 */
public final class FragmentReserveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewShopsMapToolbarBinding includedBinding;

  @NonNull
  public final TextView actionValue;

  @NonNull
  public final TextView storageDateTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final LinearLayout fioLL;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LinearLayout emailLL;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout phoneLL;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final LinearLayout notifyLL;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView reserveProductIV;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView reserveProductPriceTV;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final TextView noteText;

  private FragmentReserveDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.includedBinding = ViewShopsMapToolbarBinding.bind(required(rootView, R.id.includedBinding));
    this.actionValue = required(rootView, R.id.actionValue);
    this.storageDateTv = required(rootView, R.id.storageDateTv);
    this.shopNameTv = required(rootView, R.id.shopNameTv);
    this.discountText = required(rootView, R.id.discountText);
    this.footerValue = required(rootView, R.id.footerValue);
    this.infoValue = required(rootView, R.id.infoValue);
    this.fioLL = required(rootView, R.id.fioLL);
    this.detailsText = required(rootView, R.id.detailsText);
    this.emailLL = required(rootView, R.id.emailLL);
    this.headerTitle = required(rootView, R.id.headerTitle);
    this.phoneLL = required(rootView, R.id.phoneLL);
    this.actionTitle = required(rootView, R.id.actionTitle);
    this.notifyLL = required(rootView, R.id.notifyLL);
    this.infoTitle = required(rootView, R.id.infoTitle);
    this.contentLayout = required(rootView, R.id.contentLayout);
    this.reserveProductIV = required(rootView, R.id.reserveProductIV);
    this.footerText = required(rootView, R.id.footerText);
    this.statusText = required(rootView, R.id.statusText);
    this.reserveProductPriceTV = required(rootView, R.id.reserveProductPriceTV);
    this.subtitleText = required(rootView, R.id.subtitleText);
    this.detailsImage = required(rootView, R.id.detailsImage);
    this.noteText = required(rootView, R.id.noteText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private static <T extends View> T required(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static FragmentReserveDetailBinding bind(@NonNull View rootView) {
    return new FragmentReserveDetailBinding((LinearLayout) rootView);
  }
}
