package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.catalog.CatalogListValuesFilterFragment;

/**
 * Binds AndroidInjector to CatalogListValuesFilterFragment and declares no further members.
 */
public interface CatalogListValuesFilterFragmentSubcomponent extends AndroidInjector<CatalogListValuesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<CatalogListValuesFilterFragment> {
    }
}
