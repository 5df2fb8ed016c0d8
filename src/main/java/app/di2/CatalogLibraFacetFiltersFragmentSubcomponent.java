package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.catalog.CatalogLibraFacetFiltersFragment;

/**
 * Fixes AndroidInjector's type argument to CatalogLibraFacetFiltersFragment and declares no further
 * members.
 */
public interface CatalogLibraFacetFiltersFragmentSubcomponent extends AndroidInjector<CatalogLibraFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<CatalogLibraFacetFiltersFragment> {
    }
}
