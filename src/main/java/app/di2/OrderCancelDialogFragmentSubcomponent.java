package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.orderDetail.OrderCancelDialogFragment;

/**
 * Binds BaseComponent to OrderCancelDialogFragment; its Factory adds nothing beyond the base.
 */
public interface OrderCancelDialogFragmentSubcomponent extends BaseComponent<OrderCancelDialogFragment> {
    interface Factory extends BaseComponent.Factory<OrderCancelDialogFragment> {
    }
}
