package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment;

/**
 * Binds AndroidInjector to CatalogSectionFragment; its Factory adds nothing beyond the base.
 */
public interface CatalogSectionFragmentSubcomponent extends AndroidInjector<CatalogSectionFragment> {
    interface Factory extends AndroidInjector.Factory<CatalogSectionFragment> {
    }
}
