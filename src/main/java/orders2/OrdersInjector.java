package orders2;

import ru.cynetro.chitaigorod.ui.orders.horizontal.HorizontalOrdersFragment;

/**
 * Sets the horizontal orders adapter.
 */
public final class OrdersInjector {
  public static void injectAdapter(HorizontalOrdersFragment instance, OrdersAdapter value) {
    instance.horizontalOrdersAdapter = value;
  }
}
