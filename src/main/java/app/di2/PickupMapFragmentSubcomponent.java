package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment;

/**
 * Binds AndroidInjector to PickupMapFragment; its Factory adds nothing beyond the base.
 */
public interface PickupMapFragmentSubcomponent extends AndroidInjector<PickupMapFragment> {
    interface Factory extends AndroidInjector.Factory<PickupMapFragment> {
    }
}
