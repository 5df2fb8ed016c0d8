package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.catalog.CatalogLibraFacetFiltersFragment;

/**
 * Fixes BaseComponent's type argument to CatalogLibraFacetFiltersFragment and declares no further
 * members.
 */
public interface CatalogLibraFacetFiltersFragmentSubcomponent extends BaseComponent<CatalogLibraFacetFiltersFragment> {
    interface Factory extends BaseComponent.Factory<CatalogLibraFacetFiltersFragment> {
    }
}
