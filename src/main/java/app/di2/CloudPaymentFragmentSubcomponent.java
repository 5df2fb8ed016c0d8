package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentFragment;

/**
 * Binds BaseComponent to CloudPaymentFragment; its Factory adds nothing beyond the base.
 */
public interface CloudPaymentFragmentSubcomponent extends BaseComponent<CloudPaymentFragment> {
    interface Factory extends BaseComponent.Factory<CloudPaymentFragment> {
    }
}
