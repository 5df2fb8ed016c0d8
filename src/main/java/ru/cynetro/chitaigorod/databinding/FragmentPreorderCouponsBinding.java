package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulImageButton;

/**
 * Binds fragment_preorder_coupons: the preorder coupon sheet (hint or error line, the code field, the apply button).
 */
public final class FragmentPreorderCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText editTextCoupon;

  @NonNull
  public final StatefulImageButton imageButtonApplyCoupon;

  private FragmentPreorderCouponsBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.hintText = (TextView) views[0];
    this.editTextCoupon = (EditText) views[1];
    this.imageButtonApplyCoupon = (StatefulImageButton) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.hint_text,
      R.id.edit_text_coupon,
      R.id.image_button_apply_coupon
  };

  @NonNull
  public static FragmentPreorderCouponsBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentPreorderCouponsBinding((LinearLayout) rootView, views);
  }
}
