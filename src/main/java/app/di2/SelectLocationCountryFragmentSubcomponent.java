package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.selectlocation.country.SelectLocationCountryFragment;

/**
 * Binds BaseComponent to SelectLocationCountryFragment; its Factory adds nothing beyond the base.
 */
public interface SelectLocationCountryFragmentSubcomponent extends BaseComponent<SelectLocationCountryFragment> {
    interface Factory extends BaseComponent.Factory<SelectLocationCountryFragment> {
    }
}
