package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;
import ru.cynetro.chitaigorod.R;

/**
 * Binds confirmation_delivery_block: the checkout's delivery section (title, select/change, chosen type, map of the pick point, address, comment, gift receiver, error).
 */
public final class ConfirmationDeliveryBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryTitleTv;

  @NonNull
  public final ImageView deliveryBookAsGiftIcon;

  @NonNull
  public final MaterialButton selectDeliveryBtn;

  @NonNull
  public final TextView changeDeliveryTv;

  @NonNull
  public final TextView deliveryTypeNameTv;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView deliveryAddressTv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView deliveryDescrTv;

  @NonNull
  public final TextView deliveryGiftReceiverName;

  @NonNull
  public final TextView deliveryGiftReceiverPhone;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final TextView errorDescriptionTv;

  private ConfirmationDeliveryBlockBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.deliveryTitleTv = (TextView) views[0];
    this.deliveryBookAsGiftIcon = (ImageView) views[1];
    this.selectDeliveryBtn = (MaterialButton) views[2];
    this.changeDeliveryTv = (TextView) views[3];
    this.deliveryTypeNameTv = (TextView) views[4];
    this.mapView = (MapView) views[5];
    this.deliveryAddressTv = (TextView) views[6];
    this.commentTv = (TextView) views[7];
    this.deliveryDescrTv = (TextView) views[8];
    this.deliveryGiftReceiverName = (TextView) views[9];
    this.deliveryGiftReceiverPhone = (TextView) views[10];
    this.errorTitleTv = (TextView) views[11];
    this.errorDescriptionTv = (TextView) views[12];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.delivery_title_tv,
      R.id.delivery_book_as_gift_icon,
      R.id.select_delivery_btn,
      R.id.change_delivery_tv,
      R.id.delivery_type_name_tv,
      R.id.map_view,
      R.id.delivery_address_tv,
      R.id.comment_tv,
      R.id.delivery_descr_tv,
      R.id.delivery_gift_receiver_name,
      R.id.delivery_gift_receiver_phone,
      R.id.error_title_tv,
      R.id.error_description_tv
  };

  @NonNull
  public static ConfirmationDeliveryBlockBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ConfirmationDeliveryBlockBinding((LinearLayout) rootView, views);
  }
}
