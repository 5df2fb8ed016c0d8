/*
 * Collects eighteen views of a map sheet layout into final fields under a ConstraintLayout root:
 * ten text views, two buttons, a MapView, two linear layouts, a nested ConstraintLayout and two
 * dividers. There is only bind, so the layout must already be inflated. bind searches for each id
 * in a fixed order. It builds the binding when all are present and otherwise throws, naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class MapSheetBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the view it was given.
   */
  private final ConstraintLayout rootView;

  public final TextView addressTv;

  public final MaterialButton btnAction;

  public final StatefulMaterialButton btnStateToggle;

  public final TextView distanceTv;

  public final TextView hintTv;

  public final TextView nameTv;

  public final TextView ratingTv;

  public final TextView shopDescriptionTv;

  /**
   * The binding only stores the MapView; nothing here starts, stops or configures it.
   */
  public final MapView sheetMapView;

  public final LinearLayout infoLayout;

  public final TextView statusTv;

  public final TextView titleTv;

  /**
   * Found among the root's descendants, so it is a separate container inside rootView, not the
   * root itself.
   */
  public final ConstraintLayout groupDetails;

  public final LinearLayout layoutBottom;

  public final TextView tvPhone;

  public final TextView tvPrice;

  /**
   * Plain View fields, so any view class carrying the matching id satisfies the lookup.
   */
  public final View bottomDivider;

  public final View topDivider;

  private MapSheetBinding(ConstraintLayout rootView, TextView addressTv, MaterialButton btnAction,
      StatefulMaterialButton btnStateToggle, TextView distanceTv, TextView hintTv, TextView nameTv,
      TextView ratingTv, TextView shopDescriptionTv, MapView sheetMapView, LinearLayout infoLayout,
      TextView statusTv, TextView titleTv, ConstraintLayout groupDetails, LinearLayout layoutBottom,
      TextView tvPhone, TextView tvPrice, View bottomDivider, View topDivider) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.btnAction = btnAction;
    this.btnStateToggle = btnStateToggle;
    this.distanceTv = distanceTv;
    this.hintTv = hintTv;
    this.nameTv = nameTv;
    this.ratingTv = ratingTv;
    this.shopDescriptionTv = shopDescriptionTv;
    this.sheetMapView = sheetMapView;
    this.infoLayout = infoLayout;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
    this.groupDetails = groupDetails;
    this.layoutBottom = layoutBottom;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The return carries no nullability annotation, yet the method either returns a non-null binding
   * or throws; it never returns null.
   */
  public static MapSheetBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the failure path after the block can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnStateToggle;
      // The lookup result is cast to the declared type at this assignment, so a view of another
      // class with this id throws ClassCastException instead of yielding null.
      StatefulMaterialButton btnStateToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnStateToggle == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.shopDescriptionTv;
      TextView shopDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (shopDescriptionTv == null) {
        break missingId;
      }

      id = R.id.sheetMapView;
      MapView sheetMapView = ViewBindings.findChildViewById(rootView, id);
      if (sheetMapView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The titleTv field is filled from the view with id shopTitleTv, so renaming either the id
      // or the field means keeping this line in step.
      id = R.id.shopTitleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.groupDetails;
      ConstraintLayout groupDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupDetails == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case (layout_bottom, bottom_divider,
      // top_divider). The R.id name must match the layout exactly, while the field names stay
      // camelCase.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. The argument order must match the constructor's
      // parameters: many neighbours share the TextView type, so a swap would still compile and
      // bind the wrong view.
      return new MapSheetBinding((ConstraintLayout) rootView, addressTv, btnAction,
          btnStateToggle, distanceTv, hintTv, nameTv, ratingTv, shopDescriptionTv, sheetMapView,
          infoLayout, statusTv, titleTv, groupDetails, layoutBottom, tvPhone, tvPrice,
          bottomDivider, topDivider);
    }
    // Example: if every lookup through tvPhone succeeds and tvPrice fails, id equals R.id.tvPrice
    // and the message ends with that id's full resource name. The two dividers after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
