package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.dialogs.PopUpDialogFragment;

/**
 * Binds AndroidInjector to PopUpDialogFragment; its Factory adds nothing beyond the base.
 */
public interface PopUpDialogFragmentSubcomponent extends AndroidInjector<PopUpDialogFragment> {
    interface Factory extends AndroidInjector.Factory<PopUpDialogFragment> {
    }
}
