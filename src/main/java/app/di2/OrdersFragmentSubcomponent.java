package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.orders.OrdersFragment;

/**
 * Binds AndroidInjector to OrdersFragment; its Factory adds nothing beyond the base.
 */
public interface OrdersFragmentSubcomponent extends AndroidInjector<OrdersFragment> {
    interface Factory extends AndroidInjector.Factory<OrdersFragment> {
    }
}
