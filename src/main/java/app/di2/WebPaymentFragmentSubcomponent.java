package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.webpayment.WebPaymentFragment;

/**
 * Binds AndroidInjector to WebPaymentFragment; its Factory adds nothing beyond the base.
 */
public interface WebPaymentFragmentSubcomponent extends AndroidInjector<WebPaymentFragment> {
    interface Factory extends AndroidInjector.Factory<WebPaymentFragment> {
    }
}
