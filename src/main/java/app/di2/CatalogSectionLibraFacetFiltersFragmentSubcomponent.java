/*
 * Declares a factory type through which an injector for CatalogSectionLibraFacetFiltersFragment
 * instances is requested, using only the create method inherited from AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionLibraFacetFiltersFragment;

/**
 * Binds AndroidInjector to CatalogSectionLibraFacetFiltersFragment and declares no further members.
 */
public interface CatalogSectionLibraFacetFiltersFragmentSubcomponent extends AndroidInjector<CatalogSectionLibraFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<CatalogSectionLibraFacetFiltersFragment> {
    }
}
