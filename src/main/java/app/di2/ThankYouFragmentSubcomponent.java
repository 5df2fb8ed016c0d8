package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment;

/**
 * Binds AndroidInjector to ThankYouFragment; its Factory adds nothing beyond the base.
 */
public interface ThankYouFragmentSubcomponent extends AndroidInjector<ThankYouFragment> {
    interface Factory extends AndroidInjector.Factory<ThankYouFragment> {
    }
}
