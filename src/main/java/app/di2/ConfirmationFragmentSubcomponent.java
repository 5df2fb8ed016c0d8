package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;

/**
 * Binds AndroidInjector to ConfirmationFragment; its Factory adds nothing beyond the base.
 */
public interface ConfirmationFragmentSubcomponent extends AndroidInjector<ConfirmationFragment> {
    interface Factory extends AndroidInjector.Factory<ConfirmationFragment> {
    }
}
