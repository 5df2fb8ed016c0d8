package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/** Binds fragment_delete_profile: the toolbar header, the title, the delete button and the state flipper. */
public final class FragmentDeleteProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewToolbarHeaderBinding priceBlock;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button buttonDeleteProfile;

  private FragmentDeleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ViewToolbarHeaderBinding priceBlock, @NonNull StateViewFlipper stateFlipper,
      @NonNull TextView titleText, @NonNull Button buttonDeleteProfile) {
    this.rootView = rootView;
    this.priceBlock = priceBlock;
    this.stateFlipper = stateFlipper;
    this.titleText = titleText;
    this.buttonDeleteProfile = buttonDeleteProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceBlock;
      View priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }
      ViewToolbarHeaderBinding priceBlockBinding = ViewToolbarHeaderBinding.bind(priceBlock);

      id = R.id.stateFlipper;
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttonDeleteProfile;
      Button buttonDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteProfile == null) {
        break missingId;
      }

      return new FragmentDeleteProfileBinding((LinearLayout) rootView, priceBlockBinding,
          stateFlipper, titleText, buttonDeleteProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
