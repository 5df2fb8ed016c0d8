/*
 * Dagger factory that builds a CatalogSectionViewModel from nine dependencies. The constructor and
 * the static create store one Provider per dependency; get() asks each provider for an instance
 * and passes the nine results to provideInstance, which forwards them in the same order to the
 * CatalogSectionViewModel constructor. provideInstance can also be called directly with ready-made
 * dependencies, skipping the providers.
 */
package catalog.section;

import app.repository.CatalogCategoriesRepository;
import app.repository.LibraProductRepository;
import app.repository.UserRepository;

import analytics2.AppAnalyticsManager;

import app.productstate.BookmarkState;
import app.productstate.CategoryTree;
import app.productstate.ProductStateController;

import categories.CategoryFacetMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionPresenterFactory implements Factory<CatalogSectionViewModel> {
    /**
     * All nine provider fields are final and set once in the constructor, so a factory always
     * draws from the same providers.
     */
    private final Provider<LibraProductRepository> libraRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ProductStateController> productStatesManagerProvider;
    /**
     * Supplies the SearchViewModel passed under the name reducer; a QuestionProviderFactory is a
     * Factory of SearchViewModel and so can fill this role, yielding a new SearchViewModel for
     * each get().
     */
    private final Provider<SearchViewModel> reducerProvider;
    private final Provider<AppAnalyticsManager> appAnalyticsManagerProvider;
    private final Provider<CategoryTree> categoryTreeProvider;
    private final Provider<CatalogCategoriesRepository> catalogCategoriesStorageProvider;
    private final Provider<BookmarkState> bookmarksAndSubscriptionsStorageProvider;
    private final Provider<CategoryFacetMapper> categoryFacetMapperProvider;

    public SectionPresenterFactory(
            Provider<LibraProductRepository> libraRepository,
            Provider<UserRepository> userRepository,
            Provider<ProductStateController> productStatesManager,
            Provider<SearchViewModel> reducer,
            Provider<AppAnalyticsManager> appAnalyticsManager,
            Provider<CategoryTree> categoryTree,
            Provider<CatalogCategoriesRepository> catalogCategoriesStorage,
            Provider<BookmarkState> bookmarksAndSubscriptionsStorage,
            Provider<CategoryFacetMapper> categoryFacetMapper
    ) {
        this.libraRepositoryProvider = libraRepository;
        this.userRepositoryProvider = userRepository;
        this.productStatesManagerProvider = productStatesManager;
        this.reducerProvider = reducer;
        this.appAnalyticsManagerProvider = appAnalyticsManager;
        this.categoryTreeProvider = categoryTree;
        this.catalogCategoriesStorageProvider = catalogCategoriesStorage;
        this.bookmarksAndSubscriptionsStorageProvider = bookmarksAndSubscriptionsStorage;
        this.categoryFacetMapperProvider = categoryFacetMapper;
    }

    /**
     * Same result as the constructor: a new factory holding the nine providers in the given order.
     */
    public static SectionPresenterFactory create(Provider<LibraProductRepository> libraRepository,
                                                 Provider<UserRepository> userRepository,
                                                 Provider<ProductStateController> productStatesManager,
                                                 Provider<SearchViewModel> reducer,
                                                 Provider<AppAnalyticsManager> appAnalyticsManager,
                                                 Provider<CategoryTree> categoryTree,
                                                 Provider<CatalogCategoriesRepository> catalogCategoriesStorage,
                                                 Provider<BookmarkState> bookmarksAndSubscriptionsStorage,
                                                 Provider<CategoryFacetMapper> categoryFacetMapper
    ) {
        return new SectionPresenterFactory(libraRepository, userRepository, productStatesManager, reducer, appAnalyticsManager, categoryTree, catalogCategoriesStorage, bookmarksAndSubscriptionsStorage, categoryFacetMapper);
    }

    /**
     * Takes ready instances, so a view model can be built without any providers; nothing is
     * cached, and each call makes a new CatalogSectionViewModel.
     */
    public static CatalogSectionViewModel provideInstance(LibraProductRepository libraRepository,
                                                          UserRepository userRepository,
                                                          ProductStateController productStatesManager,
                                                          SearchViewModel reducer,
                                                          AppAnalyticsManager appAnalyticsManager,
                                                          CategoryTree categoryTree,
                                                          CatalogCategoriesRepository catalogCategoriesStorage,
                                                          BookmarkState bookmarksAndSubscriptionsStorage,
                                                          CategoryFacetMapper categoryFacetMapper
    ) {
        return new CatalogSectionViewModel(libraRepository, userRepository, productStatesManager, reducer, appAnalyticsManager, categoryTree, catalogCategoriesStorage, bookmarksAndSubscriptionsStorage, categoryFacetMapper);
    }

    @Override
    public CatalogSectionViewModel get() {
        return provideInstance(libraRepositoryProvider.get(), userRepositoryProvider.get(), productStatesManagerProvider.get(), reducerProvider.get(), appAnalyticsManagerProvider.get(), categoryTreeProvider.get(), catalogCategoriesStorageProvider.get(), bookmarksAndSubscriptionsStorageProvider.get(), categoryFacetMapperProvider.get());
    }
}
