package ui.delivery;

import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment;

/**
 * Sets the pickup map's pick point and filter adapters.
 */
public final class PickupMapAdaptersInjector {
  public static void injectPickPointAdapter(PickupMapFragment instance, PickPointAdapter value) {
    instance.pickupPointsAdapter = value;
  }

  public static void injectFeaturedAdapter(PickupMapFragment instance, FeaturedAdapter value) {
    instance.featuredFilterAdapter = value;
  }
}
