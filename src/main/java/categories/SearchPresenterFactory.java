/*
 * Supplies SearchScreenStateReducer instances for dependency injection. get asks the stored
 * CategoryFacetMapper provider for a mapper on every call and hands it to newInstance, which
 * builds a fresh reducer; create and the constructor only store the provider.
 */
package categories;

import dagger.internal.Factory;

import ru.cynetro.chitaigorod.ui.search.SearchScreenStateReducer;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchScreenStateReducer> {
    private final Provider<CategoryFacetMapper> provider;

    public SearchPresenterFactory(Provider<CategoryFacetMapper> provider) {
        this.provider = provider;
    }

    public static SearchPresenterFactory create(Provider<CategoryFacetMapper> provider) {
        return new SearchPresenterFactory(provider);
    }

    public static SearchScreenStateReducer newInstance(CategoryFacetMapper categoryFacetMapper) {
        return new SearchScreenStateReducer(categoryFacetMapper);
    }

    @Override
    public SearchScreenStateReducer get() {
        return newInstance(this.provider.get());
    }
}
