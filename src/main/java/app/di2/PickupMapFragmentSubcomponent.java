package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment;

/**
 * Binds BaseComponent to PickupMapFragment; its Factory adds nothing beyond the base.
 */
public interface PickupMapFragmentSubcomponent extends BaseComponent<PickupMapFragment> {
    interface Factory extends BaseComponent.Factory<PickupMapFragment> {
    }
}
