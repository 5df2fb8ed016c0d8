package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.verification.PaymentVerificationFragment;

/**
 * Binds AndroidInjector to PaymentVerificationFragment and declares no further members.
 */
public interface PaymentVerificationFragmentSubcomponent extends AndroidInjector<PaymentVerificationFragment> {
    interface Factory extends AndroidInjector.Factory<PaymentVerificationFragment> {
    }
}
