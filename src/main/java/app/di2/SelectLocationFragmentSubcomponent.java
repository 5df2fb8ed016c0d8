package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment;

/**
 * Binds AndroidInjector to SelectLocationFragment; its Factory adds nothing beyond the base.
 */
public interface SelectLocationFragmentSubcomponent extends AndroidInjector<SelectLocationFragment> {
    interface Factory extends AndroidInjector.Factory<SelectLocationFragment> {
    }
}
