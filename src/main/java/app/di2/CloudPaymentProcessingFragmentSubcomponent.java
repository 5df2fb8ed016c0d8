package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentProcessingFragment;

/**
 * Binds AndroidInjector to CloudPaymentProcessingFragment and declares no further members.
 */
public interface CloudPaymentProcessingFragmentSubcomponent extends AndroidInjector<CloudPaymentProcessingFragment> {
    interface Factory extends AndroidInjector.Factory<CloudPaymentProcessingFragment> {
    }
}
