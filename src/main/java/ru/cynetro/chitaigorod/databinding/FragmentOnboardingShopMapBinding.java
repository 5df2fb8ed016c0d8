package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/**
 * Binds fragment_onboarding_shop_map: the shop counter of the onboarding map step.
 */
public final class FragmentOnboardingShopMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMapPinsShopsCount;

  private FragmentOnboardingShopMapBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMapPinsShopsCount) {
    this.rootView = rootView;
    this.tvMapPinsShopsCount = tvMapPinsShopsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingShopMapBinding bind(@NonNull View rootView) {
    int id = R.id.tv_map_pins_shops_count;
    TextView tvMapPinsShopsCount = ViewBindings.findChildViewById(rootView, id);
    if (tvMapPinsShopsCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentOnboardingShopMapBinding((FrameLayout) rootView, tvMapPinsShopsCount);
  }
}
