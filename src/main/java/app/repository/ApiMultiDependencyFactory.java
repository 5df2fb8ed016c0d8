/*
 * Assembles StartScreenUseCase instances for dependency injection from thirteen providers. They
 * cover the API service, user and city repositories, a CouponStateLoader, AppPreferences,
 * recommended products, the error handler, analytics, a DashboardBlocksHolder, feature flags, a
 * ConstructorPageRepository, a BookmarkState and a ProductStateController. Several of these types
 * are the products of other factories in this package, CouponStateLoader,
 * ConstructorPageRepository and DashboardBlocksHolder among them. Constructing the factory
 * resolves nothing. Each get() resolves all thirteen providers and passes the values through
 * newInstance to the use case constructor.
 */
package app.repository;

import analytics2.AppAnalyticsManager;

import app.prefs.AppPreferences;

import app.state.FeatureFlagsProvider;

import app.productstate.BookmarkState;

import app.productstate.ProductStateController;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiMultiDependencyFactory implements Factory<StartScreenUseCase> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<CityRepository> cityRepositoryProvider;

    /**
     * Yields a CouponStateLoader, the same type that ApiCacheErrorFactory constructs. It is passed
     * fourth.
     */
    private final Provider<CouponStateLoader> couponStateLoaderProvider;

    /**
     * Supplies the AppPreferences, passed fifth, between the CouponStateLoader and the recommended
     * products repository.
     */
    private final Provider<AppPreferences> sourceProvider;

    private final Provider<RecommendedProductsRepository> recommendedProductsRepositoryProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    /**
     * Holds the AppAnalyticsManager, which is passed eighth, right after the error handler.
     */
    private final Provider<AppAnalyticsManager> mapperProvider;

    /**
     * Yields the DashboardBlocksHolder, the ninth argument. The type is the one
     * SimpleInstanceFactory creates with its no-argument constructor.
     */
    private final Provider<DashboardBlocksHolder> dashboardBlocksHolderProvider;

    /**
     * Supplies the FeatureFlagsProvider passed tenth. This is a different type from the
     * FeatureFlagsManager that CouponStateLoader and ConstructorPageRepository receive.
     */
    private final Provider<FeatureFlagsProvider> featureFlagsProvider;

    /**
     * Yields a ConstructorPageRepository, the same type ApiErrorHandlerSourceFactory constructs,
     * passed eleventh.
     */
    private final Provider<ConstructorPageRepository> constructorPageRepositoryProvider;

    /**
     * Supplies the BookmarkState, the twelfth argument, directly before the ProductStateController
     * that closes the list.
     */
    private final Provider<BookmarkState> sinkProvider;

    private final Provider<ProductStateController> productStateControllerProvider;

    /**
     * Only stores the thirteen providers. Their parameter order matches newInstance and the use
     * case constructor, so a new dependency must be added at the same position in the constructor,
     * create, newInstance and get.
     */
    public ApiMultiDependencyFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<UserRepository> userRepositoryProvider, Provider<CityRepository> cityRepositoryProvider, Provider<CouponStateLoader> couponStateLoaderProvider, Provider<AppPreferences> sourceProvider,
            Provider<RecommendedProductsRepository> recommendedProductsRepositoryProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<AppAnalyticsManager> mapperProvider, Provider<DashboardBlocksHolder> dashboardBlocksHolderProvider, Provider<FeatureFlagsProvider> featureFlagsProvider,
            Provider<ConstructorPageRepository> constructorPageRepositoryProvider, Provider<BookmarkState> sinkProvider, Provider<ProductStateController> productStateControllerProvider) {
        this.serviceProvider = serviceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.cityRepositoryProvider = cityRepositoryProvider;
        this.couponStateLoaderProvider = couponStateLoaderProvider;
        this.sourceProvider = sourceProvider;
        this.recommendedProductsRepositoryProvider = recommendedProductsRepositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.mapperProvider = mapperProvider;
        this.dashboardBlocksHolderProvider = dashboardBlocksHolderProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.constructorPageRepositoryProvider = constructorPageRepositoryProvider;
        this.sinkProvider = sinkProvider;
        this.productStateControllerProvider = productStateControllerProvider;
    }

    /**
     * Equivalent to the constructor and takes the same thirteen providers in the same order.
     */
    public static ApiMultiDependencyFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<UserRepository> userRepositoryProvider, Provider<CityRepository> cityRepositoryProvider, Provider<CouponStateLoader> couponStateLoaderProvider, Provider<AppPreferences> sourceProvider,
            Provider<RecommendedProductsRepository> recommendedProductsRepositoryProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<AppAnalyticsManager> mapperProvider, Provider<DashboardBlocksHolder> dashboardBlocksHolderProvider, Provider<FeatureFlagsProvider> featureFlagsProvider,
            Provider<ConstructorPageRepository> constructorPageRepositoryProvider, Provider<BookmarkState> sinkProvider, Provider<ProductStateController> productStateControllerProvider) {
        return new ApiMultiDependencyFactory(serviceProvider, userRepositoryProvider, cityRepositoryProvider, couponStateLoaderProvider, sourceProvider, recommendedProductsRepositoryProvider, errorHandlerProvider, mapperProvider, dashboardBlocksHolderProvider, featureFlagsProvider, constructorPageRepositoryProvider, sinkProvider, productStateControllerProvider);
    }

    /**
     * Builds the use case directly from already resolved dependencies. The parameter called
     * analyticsTracker2 is the AppAnalyticsManager, and all thirteen values are forwarded
     * unchanged.
     */
    public static StartScreenUseCase newInstance(ChitaiGorodApiService chitaiGorodApiService, UserRepository userRepository, CityRepository cityRepository, CouponStateLoader couponStateLoader, AppPreferences appPreferences,
            RecommendedProductsRepository recommendedProductsRepository, MainErrorHandler mainErrorHandler, AppAnalyticsManager analyticsTracker2, DashboardBlocksHolder dashboardBlocksHolder, FeatureFlagsProvider featureFlagsProvider, ConstructorPageRepository constructorPageRepository, BookmarkState bookmarkState,
            ProductStateController productStateController) {
        return new StartScreenUseCase(chitaiGorodApiService, userRepository, cityRepository, couponStateLoader, appPreferences, recommendedProductsRepository, mainErrorHandler, analyticsTracker2, dashboardBlocksHolder,
                featureFlagsProvider, constructorPageRepository, bookmarkState, productStateController);
    }

    @Override // javax.inject.Provider
    public StartScreenUseCase get() {
        // Resolves the thirteen providers left to right, from the API service to the
        // ProductStateController. If the coupon loader, constructor page repository or any other
        // provider throws, the ones after it are not queried and no use case is built. Every call
        // creates a new StartScreenUseCase.
        return newInstance(this.serviceProvider.get(), this.userRepositoryProvider.get(), this.cityRepositoryProvider.get(), this.couponStateLoaderProvider.get(), this.sourceProvider.get(), this.recommendedProductsRepositoryProvider.get(), this.errorHandlerProvider.get(), this.mapperProvider.get(), this.dashboardBlocksHolderProvider.get(), this.featureFlagsProvider.get(), this.constructorPageRepositoryProvider.get(), this.sinkProvider.get(), this.productStateControllerProvider.get());
    }
}
