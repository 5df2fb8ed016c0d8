package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchListValuesFilterFragment;

/**
 * Binds AndroidInjector to SearchListValuesFilterFragment and declares no further members.
 */
public interface SearchListValuesFilterFragmentSubcomponent extends AndroidInjector<SearchListValuesFilterFragment> {
    interface Factory extends AndroidInjector.Factory<SearchListValuesFilterFragment> {
    }
}
