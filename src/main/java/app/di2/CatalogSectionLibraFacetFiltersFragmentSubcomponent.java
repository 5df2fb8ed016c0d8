package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionLibraFacetFiltersFragment;

/**
 * Binds BaseComponent to CatalogSectionLibraFacetFiltersFragment and declares no further members.
 */
public interface CatalogSectionLibraFacetFiltersFragmentSubcomponent extends BaseComponent<CatalogSectionLibraFacetFiltersFragment> {
    interface Factory extends BaseComponent.Factory<CatalogSectionLibraFacetFiltersFragment> {
    }
}
