package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_pickup_map: the map of pick points with its filter and info panel, and the search list over it.
 */
public final class FragmentPickupMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditText searchET;

  @NonNull
  public final TextView inputInfoTv;

  @NonNull
  public final TextView centerTextTv;

  @NonNull
  public final RecyclerView pickPointsRv;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final MapView mapViewPickup;

  @NonNull
  public final ImageView locationBtn;

  @NonNull
  public final FrameLayout featuredFilterBtn;

  @NonNull
  public final TextView hintOne;

  @NonNull
  public final LinearLayout featuredFilterList;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout searchBottom;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout infoPickpointLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView metroTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView sheduleTitleTv;

  @NonNull
  public final TextView sheduleTv;

  @NonNull
  public final TextView costTitleTv;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final TextView pathTitleTv;

  @NonNull
  public final TextView pathTv;

  @NonNull
  public final TextView workingTimeTitleTv;

  @NonNull
  public final TextView workingTimeTv;

  @NonNull
  public final FrameLayout cardOne;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout cardTwo;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceBtnTv;

  @NonNull
  public final MaterialButton buttonSelectPickupPoint;

  private FragmentPickupMapBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backbtn = (ImageView) views[0];
    this.searchLayout = (LinearLayout) views[1];
    this.searchET = (EditText) views[2];
    this.inputInfoTv = (TextView) views[3];
    this.centerTextTv = (TextView) views[4];
    this.pickPointsRv = (RecyclerView) views[5];
    this.stateFlipper = (StateViewFlipper) views[6];
    this.mapContainer = (ConstraintLayout) views[7];
    this.mapViewPickup = (MapView) views[8];
    this.locationBtn = (ImageView) views[9];
    this.featuredFilterBtn = (FrameLayout) views[10];
    this.hintOne = (TextView) views[11];
    this.featuredFilterList = (LinearLayout) views[12];
    this.itemList = (RecyclerView) views[13];
    this.closeButton = (ImageView) views[14];
    this.frameLayout = (FrameLayout) views[15];
    this.searchBottom = (LinearLayout) views[16];
    this.inputField = (EditText) views[17];
    this.bottomLayout = (LinearLayout) views[18];
    this.infoPickpointLayout = (LinearLayout) views[19];
    this.iconView = (ImageView) views[20];
    this.captionText = (TextView) views[21];
    this.metroTv = (TextView) views[22];
    this.addressTv = (TextView) views[23];
    this.sheduleTitleTv = (TextView) views[24];
    this.sheduleTv = (TextView) views[25];
    this.costTitleTv = (TextView) views[26];
    this.costTv = (TextView) views[27];
    this.pathTitleTv = (TextView) views[28];
    this.pathTv = (TextView) views[29];
    this.workingTimeTitleTv = (TextView) views[30];
    this.workingTimeTv = (TextView) views[31];
    this.cardOne = (FrameLayout) views[32];
    this.priceText = (TextView) views[33];
    this.cardTwo = (FrameLayout) views[34];
    this.oldPriceText = (TextView) views[35];
    this.priceBtnTv = (TextView) views[36];
    this.buttonSelectPickupPoint = (MaterialButton) views[37];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.backbtn,
      R.id.search_layout,
      R.id.search_et,
      R.id.input_info_tv,
      R.id.center_text_tv,
      R.id.pick_points_rv,
      R.id.state_flipper,
      R.id.map_container,
      R.id.map_view_pickup,
      R.id.location_btn,
      R.id.featured_filter_btn,
      R.id.hint_one,
      R.id.featured_filter_list,
      R.id.item_list,
      R.id.close_button,
      R.id.frame_layout,
      R.id.search_bottom,
      R.id.input_field,
      R.id.bottom_layout,
      R.id.info_pickpoint_layout,
      R.id.icon_view,
      R.id.caption_text,
      R.id.metro_tv,
      R.id.address_tv,
      R.id.shedule_title_tv,
      R.id.shedule_tv,
      R.id.cost_title_tv,
      R.id.cost_tv,
      R.id.path_title_tv,
      R.id.path_tv,
      R.id.working_time_title_tv,
      R.id.working_time_tv,
      R.id.card_one,
      R.id.price_text,
      R.id.card_two,
      R.id.old_price_text,
      R.id.price_btn_tv,
      R.id.button_select_pickup_point
  };

  @NonNull
  public static FragmentPickupMapBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentPickupMapBinding((FrameLayout) rootView, views);
  }
}
