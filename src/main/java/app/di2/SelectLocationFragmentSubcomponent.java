package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment;

/**
 * Binds BaseComponent to SelectLocationFragment; its Factory adds nothing beyond the base.
 */
public interface SelectLocationFragmentSubcomponent extends BaseComponent<SelectLocationFragment> {
    interface Factory extends BaseComponent.Factory<SelectLocationFragment> {
    }
}
