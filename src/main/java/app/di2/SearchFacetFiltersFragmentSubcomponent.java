package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.search.facetFilters.SearchFacetFiltersFragment;

public interface SearchFacetFiltersFragmentSubcomponent extends AndroidInjector<SearchFacetFiltersFragment> {
    interface Factory extends AndroidInjector.Factory<SearchFacetFiltersFragment> {
    }
}
