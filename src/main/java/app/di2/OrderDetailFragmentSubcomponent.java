package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailFragment;

/**
 * Binds BaseComponent to OrderDetailFragment; its Factory adds nothing beyond the base.
 */
public interface OrderDetailFragmentSubcomponent extends BaseComponent<OrderDetailFragment> {
    interface Factory extends BaseComponent.Factory<OrderDetailFragment> {
    }
}
