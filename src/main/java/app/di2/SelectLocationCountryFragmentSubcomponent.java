package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.selectlocation.country.SelectLocationCountryFragment;

/**
 * Binds AndroidInjector to SelectLocationCountryFragment; its Factory adds nothing beyond the base.
 */
public interface SelectLocationCountryFragmentSubcomponent extends AndroidInjector<SelectLocationCountryFragment> {
    interface Factory extends AndroidInjector.Factory<SelectLocationCountryFragment> {
    }
}
