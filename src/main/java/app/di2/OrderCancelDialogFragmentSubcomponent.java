package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.orderDetail.OrderCancelDialogFragment;

/**
 * Binds AndroidInjector to OrderCancelDialogFragment; its Factory adds nothing beyond the base.
 */
public interface OrderCancelDialogFragmentSubcomponent extends AndroidInjector<OrderCancelDialogFragment> {
    interface Factory extends AndroidInjector.Factory<OrderCancelDialogFragment> {
    }
}
