package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

/**
 * Binds fragment_pickup_delivery_type: the shop and pick-point options, the select button and the chosen point (map pin, name, address, terms).
 */
public final class FragmentPickupDeliveryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatefulMaterialButton buttonSelectPickup;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout selectedPickpointInfonCL;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView buttonChangePickup;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView distanceText;

  private FragmentPickupDeliveryTypeBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.buttonSelectPickup = (StatefulMaterialButton) views[0];
    this.mapView = (MapView) views[1];
    this.selectedPickpointInfonCL = (LinearLayout) views[2];
    this.descriptionText = (TextView) views[3];
    this.nameText = (TextView) views[4];
    this.addressText = (TextView) views[5];
    this.actionButton = (MaterialButton) views[6];
    this.buttonChangePickup = (TextView) views[7];
    this.footerLayout = (LinearLayout) views[8];
    this.statusText = (TextView) views[9];
    this.ratingText = (TextView) views[10];
    this.infoLayout = (LinearLayout) views[11];
    this.hintText = (TextView) views[12];
    this.distanceText = (TextView) views[13];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.button_select_pickup,
      R.id.map_view,
      R.id.selected_pickpoint_infon_cl,
      R.id.description_text,
      R.id.name_text,
      R.id.address_text,
      R.id.action_button,
      R.id.button_change_pickup,
      R.id.footer_layout,
      R.id.status_text,
      R.id.rating_text,
      R.id.info_layout,
      R.id.hint_text,
      R.id.distance_text
  };

  @NonNull
  public static FragmentPickupDeliveryTypeBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentPickupDeliveryTypeBinding((LinearLayout) rootView, views);
  }
}
