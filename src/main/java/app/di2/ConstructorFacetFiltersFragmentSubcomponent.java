package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorFacetFiltersFragment;

/**
 * Binds AndroidInjector to ConstructorFacetFiltersFragment and declares no further members.
 */
public interface ConstructorFacetFiltersFragmentSubcomponent extends AndroidInjector<ConstructorFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<ConstructorFacetFiltersFragment> {
    }
}
