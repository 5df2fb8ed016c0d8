package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment;

/**
 * Binds AndroidInjector to PaymentTypeFragment; its Factory adds nothing beyond the base.
 */
public interface PaymentTypeFragmentSubcomponent extends AndroidInjector<PaymentTypeFragment> {
    interface Factory extends AndroidInjector.Factory<PaymentTypeFragment> {
    }
}
