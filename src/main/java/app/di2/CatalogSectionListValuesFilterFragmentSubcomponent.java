/*
 * Declares a factory type through which an injector for CatalogSectionListValuesFilterFragment
 * instances is requested, using only the create method inherited from AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionListValuesFilterFragment;

/**
 * Binds AndroidInjector to CatalogSectionListValuesFilterFragment and declares no further members.
 */
public interface CatalogSectionListValuesFilterFragmentSubcomponent extends AndroidInjector<CatalogSectionListValuesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<CatalogSectionListValuesFilterFragment> {
    }
}
