package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailFragment;

/**
 * Binds AndroidInjector to OrderDetailFragment; its Factory adds nothing beyond the base.
 */
public interface OrderDetailFragmentSubcomponent extends AndroidInjector<OrderDetailFragment> {
    interface Factory extends AndroidInjector.Factory<OrderDetailFragment> {
    }
}
