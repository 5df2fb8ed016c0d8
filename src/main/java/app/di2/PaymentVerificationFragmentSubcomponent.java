package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.verification.PaymentVerificationFragment;

/**
 * Binds BaseComponent to PaymentVerificationFragment and declares no further members.
 */
public interface PaymentVerificationFragmentSubcomponent extends BaseComponent<PaymentVerificationFragment> {
    interface Factory extends BaseComponent.Factory<PaymentVerificationFragment> {
    }
}
