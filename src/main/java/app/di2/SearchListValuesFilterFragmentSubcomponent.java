package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchListValuesFilterFragment;

/**
 * Binds BaseComponent to SearchListValuesFilterFragment and declares no further members.
 */
public interface SearchListValuesFilterFragmentSubcomponent extends BaseComponent<SearchListValuesFilterFragment> {
    interface Factory extends BaseComponent.Factory<SearchListValuesFilterFragment> {
    }
}
