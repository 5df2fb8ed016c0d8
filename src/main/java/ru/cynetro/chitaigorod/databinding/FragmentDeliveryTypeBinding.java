package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_delivery_type: the delivery tabs of the checkout, their pages and the continue button.
 */
public final class FragmentDeliveryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final RecyclerView deliveryTabsRv;

  @NonNull
  public final ViewPager2 deliveryViewPager;

  @NonNull
  public final MaterialButton buttonDeliveryContinue;

  private FragmentDeliveryTypeBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.toolbar = (MaterialToolbar) views[0];
    this.stateFlipper = (StateViewFlipper) views[1];
    this.deliveryTabsRv = (RecyclerView) views[2];
    this.deliveryViewPager = (ViewPager2) views[3];
    this.buttonDeliveryContinue = (MaterialButton) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.toolbar,
      R.id.state_flipper,
      R.id.delivery_tabs_rv,
      R.id.delivery_view_pager,
      R.id.button_delivery_continue
  };

  @NonNull
  public static FragmentDeliveryTypeBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentDeliveryTypeBinding((LinearLayout) rootView, views);
  }
}
