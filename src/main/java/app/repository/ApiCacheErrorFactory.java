/*
 * Supplies CouponStateLoader instances to dependency injection from five providers: the API
 * service, FeatureFlagsManager, CartRepository, UserRepository and MainErrorHandler. The
 * constructor and create only store the providers and resolve nothing. Resolution happens in
 * get(), which pulls one value from each provider and passes them to newInstance, and newInstance
 * calls the CouponStateLoader constructor.
 */
package app.repository;

import app.state.FeatureFlagsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiCacheErrorFactory implements Factory<CouponStateLoader> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

    private final Provider<CartRepository> cartRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    public ApiCacheErrorFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<FeatureFlagsManager> featureFlagsManagerProvider, Provider<CartRepository> cartRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        this.serviceProvider = serviceProvider;
        this.featureFlagsManagerProvider = featureFlagsManagerProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Equivalent to the constructor. Because the providers are kept rather than resolved, creating
     * the factory builds none of the five dependencies.
     */
    public static ApiCacheErrorFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<FeatureFlagsManager> featureFlagsManagerProvider, Provider<CartRepository> cartRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        return new ApiCacheErrorFactory(serviceProvider, featureFlagsManagerProvider, cartRepositoryProvider, userRepositoryProvider, errorHandlerProvider);
    }

    /**
     * Lets a caller that already holds all five dependencies build a CouponStateLoader without
     * providers. The arguments reach the constructor unchanged and in the same order.
     */
    public static CouponStateLoader newInstance(ChitaiGorodApiService chitaiGorodApiService, FeatureFlagsManager featureFlagsManager, CartRepository cartRepository, UserRepository userRepository, MainErrorHandler mainErrorHandler) {
        return new CouponStateLoader(chitaiGorodApiService, featureFlagsManager, cartRepository, userRepository, mainErrorHandler);
    }

    @Override // javax.inject.Provider
    public CouponStateLoader get() {
        // Java evaluates arguments left to right, so the providers are queried in field order, and
        // if one throws, the later ones are never queried and no loader is built. Every call
        // creates a new CouponStateLoader, while whether the dependencies are shared depends on
        // how each provider is bound.
        return newInstance(this.serviceProvider.get(), this.featureFlagsManagerProvider.get(), this.cartRepositoryProvider.get(), this.userRepositoryProvider.get(), this.errorHandlerProvider.get());
    }
}
