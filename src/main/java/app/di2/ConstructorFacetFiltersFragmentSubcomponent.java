package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorFacetFiltersFragment;

/**
 * Binds BaseComponent to ConstructorFacetFiltersFragment and declares no further members.
 */
public interface ConstructorFacetFiltersFragmentSubcomponent extends BaseComponent<ConstructorFacetFiltersFragment> {
    interface Factory extends BaseComponent.Factory<ConstructorFacetFiltersFragment> {
    }
}
