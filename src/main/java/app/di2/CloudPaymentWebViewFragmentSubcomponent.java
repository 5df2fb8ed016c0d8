package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;

/**
 * Binds AndroidInjector to CloudPaymentWebViewFragment and declares no further members.
 */
public interface CloudPaymentWebViewFragmentSubcomponent extends AndroidInjector<CloudPaymentWebViewFragment> {
    interface Factory extends AndroidInjector.Factory<CloudPaymentWebViewFragment> {
    }
}
