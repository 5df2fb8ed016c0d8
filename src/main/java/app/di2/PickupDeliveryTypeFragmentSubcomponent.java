package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment;

/**
 * Binds AndroidInjector to PickupDeliveryTypeFragment; its Factory adds nothing beyond the base.
 */
public interface PickupDeliveryTypeFragmentSubcomponent extends AndroidInjector<PickupDeliveryTypeFragment> {
    interface Factory extends AndroidInjector.Factory<PickupDeliveryTypeFragment> {
    }
}
