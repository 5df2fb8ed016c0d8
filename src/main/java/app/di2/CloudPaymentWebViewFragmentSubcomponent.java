package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;

/**
 * Binds BaseComponent to CloudPaymentWebViewFragment and declares no further members.
 */
public interface CloudPaymentWebViewFragmentSubcomponent extends BaseComponent<CloudPaymentWebViewFragment> {
    interface Factory extends BaseComponent.Factory<CloudPaymentWebViewFragment> {
    }
}
