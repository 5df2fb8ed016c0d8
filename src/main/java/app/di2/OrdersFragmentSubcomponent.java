package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.orders.OrdersFragment;

/**
 * Binds BaseComponent to OrdersFragment; its Factory adds nothing beyond the base.
 */
public interface OrdersFragmentSubcomponent extends BaseComponent<OrdersFragment> {
    interface Factory extends BaseComponent.Factory<OrdersFragment> {
    }
}
