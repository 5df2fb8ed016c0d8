/*
 * Builds SearchViewModel instances for dependency injection from nine providers: a state reducer,
 * four repositories, a product state controller, an analytics manager, a category facet mapper and
 * bookmark state. The constructor and create take the providers in one fixed order, and get pulls
 * one value from each provider and passes them to newInstance in that order. newInstance can also
 * be called directly with ready objects, skipping the providers. Each get call builds a new view
 * model; whether its dependencies are shared depends on what each provider returns.
 */
package categories;

import app.repository.RecommendedProductsRepository;
import app.repository.SearchPhrasesRepository;
import app.repository.SearchRepository;
import app.repository.UserRepository;

import app.productstate.BookmarkState;
import app.productstate.ProductStateController;

import dagger.internal.Factory;

import analytics2.AppAnalyticsManager;

import ru.cynetro.chitaigorod.ui.search.SearchScreenStateReducer;
import ru.cynetro.chitaigorod.ui.search.SearchViewModel;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    /**
     * The fields are declared in a different order than the constructor parameters; the
     * constructor assigns them by name, so only the parameter order matters to callers.
     */
    private final Provider<BookmarkState> bookmarkStateProvider;
    private final Provider<CategoryFacetMapper> categoryFacetMapperProvider;
    private final Provider<ProductStateController> productStateControllerProvider;
    private final Provider<AppAnalyticsManager> analyticsTrackerProvider;
    private final Provider<SearchScreenStateReducer> stateReducerProvider;
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<RecommendedProductsRepository> recommendedProductsRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<SearchPhrasesRepository> searchPhrasesRepositoryProvider;

    /**
     * This parameter order is shared with create and with get's call to newInstance: reducer
     * first, then the search, recommended products, user and search phrases repositories, then
     * controller, analytics, mapper and bookmark state.
     */
    public SearchViewModelFactory(Provider<SearchScreenStateReducer> stateReducerProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<RecommendedProductsRepository> recommendedProductsRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SearchPhrasesRepository> searchPhrasesRepositoryProvider, Provider<ProductStateController> productStateControllerProvider, Provider<AppAnalyticsManager> analyticsTrackerProvider, Provider<CategoryFacetMapper> categoryFacetMapperProvider, Provider<BookmarkState> bookmarkStateProvider) {
        this.stateReducerProvider = stateReducerProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.recommendedProductsRepositoryProvider = recommendedProductsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.searchPhrasesRepositoryProvider = searchPhrasesRepositoryProvider;
        this.productStateControllerProvider = productStateControllerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.categoryFacetMapperProvider = categoryFacetMapperProvider;
        this.bookmarkStateProvider = bookmarkStateProvider;
    }

    /**
     * Takes the identical parameter list as the constructor and simply calls it, giving a static
     * entry point.
     */
    public static SearchViewModelFactory create(Provider<SearchScreenStateReducer> stateReducerProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<RecommendedProductsRepository> recommendedProductsRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SearchPhrasesRepository> searchPhrasesRepositoryProvider, Provider<ProductStateController> productStateControllerProvider, Provider<AppAnalyticsManager> analyticsTrackerProvider, Provider<CategoryFacetMapper> categoryFacetMapperProvider, Provider<BookmarkState> bookmarkStateProvider) {
        return new SearchViewModelFactory(stateReducerProvider, searchRepositoryProvider, recommendedProductsRepositoryProvider, userRepositoryProvider, searchPhrasesRepositoryProvider, productStateControllerProvider, analyticsTrackerProvider, categoryFacetMapperProvider, bookmarkStateProvider);
    }

    /**
     * Forwards its nine arguments unchanged to the SearchViewModel constructor in the same order;
     * nothing is checked for null here.
     */
    public static SearchViewModel newInstance(SearchScreenStateReducer searchScreenStateReducer, SearchRepository searchRepository, RecommendedProductsRepository recommendedProductsRepository, UserRepository userRepository, SearchPhrasesRepository searchPhrasesRepository, ProductStateController productStateController, AppAnalyticsManager analyticsTracker2, CategoryFacetMapper categoryFacetMapper, BookmarkState bookmarkState) {
        return new SearchViewModel(searchScreenStateReducer, searchRepository, recommendedProductsRepository, userRepository, searchPhrasesRepository, productStateController, analyticsTracker2, categoryFacetMapper, bookmarkState);
    }

    @Override
    public SearchViewModel get() {
        // Each provider is queried once per get call, left to right in parameter order; an
        // exception from any provider stops construction before the later providers are asked.
        return newInstance(this.stateReducerProvider.get(),
                this.searchRepositoryProvider.get(),
                this.recommendedProductsRepositoryProvider.get(),
                this.userRepositoryProvider.get(),
                this.searchPhrasesRepositoryProvider.get(),
                this.productStateControllerProvider.get(),
                this.analyticsTrackerProvider.get(),
                this.categoryFacetMapperProvider.get(),
                this.bookmarkStateProvider.get());
    }
}
