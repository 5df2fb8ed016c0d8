package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment;

/**
 * Binds BaseComponent to PickupDeliveryTypeFragment; its Factory adds nothing beyond the base.
 */
public interface PickupDeliveryTypeFragmentSubcomponent extends BaseComponent<PickupDeliveryTypeFragment> {
    interface Factory extends BaseComponent.Factory<PickupDeliveryTypeFragment> {
    }
}
