package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.webpayment.WebPaymentFragment;

/**
 * Binds BaseComponent to WebPaymentFragment; its Factory adds nothing beyond the base.
 */
public interface WebPaymentFragmentSubcomponent extends BaseComponent<WebPaymentFragment> {
    interface Factory extends BaseComponent.Factory<WebPaymentFragment> {
    }
}
