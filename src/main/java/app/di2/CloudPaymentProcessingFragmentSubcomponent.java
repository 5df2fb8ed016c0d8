package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentProcessingFragment;

/**
 * Binds BaseComponent to CloudPaymentProcessingFragment and declares no further members.
 */
public interface CloudPaymentProcessingFragmentSubcomponent extends BaseComponent<CloudPaymentProcessingFragment> {
    interface Factory extends BaseComponent.Factory<CloudPaymentProcessingFragment> {
    }
}
