package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.SearchCategoriesFilterFragment;

/**
 * Binds BaseComponent to SearchCategoriesFilterFragment and declares no further members.
 */
public interface SearchCategoriesFilterFragmentSubcomponent extends BaseComponent<SearchCategoriesFilterFragment> {
    interface Factory extends BaseComponent.Factory<SearchCategoriesFilterFragment> {
    }
}
