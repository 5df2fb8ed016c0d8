package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.SearchCategoriesFilterFragment;

/**
 * Binds AndroidInjector to SearchCategoriesFilterFragment and declares no further members.
 */
public interface SearchCategoriesFilterFragmentSubcomponent extends AndroidInjector<SearchCategoriesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<SearchCategoriesFilterFragment> {
    }
}
