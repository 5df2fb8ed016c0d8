package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/**
 * Binds item_three_icon, one payment option row: the row itself (container, whose background marks
 * the selection), the payment system logo, title, description, info icon and check mark.
 */
public final class ItemThreeIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPaymentSystemLogo;

  @NonNull
  public final ImageView ivPaymentTypeSelected;

  @NonNull
  public final TextView tvPaymentDescription;

  @NonNull
  public final TextView tvPaymentTitle;

  private ItemThreeIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInfo,
      @NonNull ImageView ivPaymentSystemLogo, @NonNull ImageView ivPaymentTypeSelected,
      @NonNull TextView tvPaymentDescription, @NonNull TextView tvPaymentTitle) {
    this.rootView = rootView;
    this.container = rootView;
    this.ivInfo = ivInfo;
    this.ivPaymentSystemLogo = ivPaymentSystemLogo;
    this.ivPaymentTypeSelected = ivPaymentTypeSelected;
    this.tvPaymentDescription = tvPaymentDescription;
    this.tvPaymentTitle = tvPaymentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivPaymentSystemLogo;
      ImageView ivPaymentSystemLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSystemLogo == null) {
        break missingId;
      }

      id = R.id.ivPaymentTypeSelected;
      ImageView ivPaymentTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentTypeSelected == null) {
        break missingId;
      }

      id = R.id.tvPaymentDescription;
      TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      return new ItemThreeIconBinding((LinearLayout) rootView, ivInfo, ivPaymentSystemLogo,
          ivPaymentTypeSelected, tvPaymentDescription, tvPaymentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
