package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment;

/**
 * Binds BaseComponent to PaymentTypeFragment; its Factory adds nothing beyond the base.
 */
public interface PaymentTypeFragmentSubcomponent extends BaseComponent<PaymentTypeFragment> {
    interface Factory extends BaseComponent.Factory<PaymentTypeFragment> {
    }
}
