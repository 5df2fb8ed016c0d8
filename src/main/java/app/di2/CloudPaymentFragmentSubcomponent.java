package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentFragment;

/**
 * Binds AndroidInjector to CloudPaymentFragment; its Factory adds nothing beyond the base.
 */
public interface CloudPaymentFragmentSubcomponent extends AndroidInjector<CloudPaymentFragment> {
    interface Factory extends AndroidInjector.Factory<CloudPaymentFragment> {
    }
}
