/*
 * Dagger factory that builds a MainErrorHandler from three providers. get pulls a value from each
 * provider on every call and passes them to the constructor through newInstance. The static
 * newInstance can also build a handler from values the caller already holds.
 */
package ru.cynetro.chitaigorod.data.remote.error;

import analytics2.AppAnalyticsManager;

import dagger.internal.Factory;

import app.repository.StringResources;
import app.repository.UserRepository;

import javax.inject.Provider;

public final class MainErrorHandler_Factory implements Factory<MainErrorHandler> {
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<StringResources> resourcesRepositoryProvider;
    private final Provider<AppAnalyticsManager> analyticsManagerProvider;

    /**
     * The parameter order matches the handler's constructor: user repository, string resources,
     * then analytics manager.
     */
    public MainErrorHandler_Factory(Provider<UserRepository> provider, Provider<StringResources> provider2, Provider<AppAnalyticsManager> provider4) {
        userRepositoryProvider = provider;
        resourcesRepositoryProvider = provider2;
        analyticsManagerProvider = provider4;
    }

    public static MainErrorHandler_Factory create(Provider<UserRepository> provider, Provider<StringResources> provider2, Provider<AppAnalyticsManager> provider4) {
        return new MainErrorHandler_Factory(provider, provider2, provider4);
    }

    public static MainErrorHandler newInstance(UserRepository userRepository, StringResources resourcesRepository, AppAnalyticsManager appAnalyticsManager) {
        return new MainErrorHandler(userRepository, resourcesRepository, appAnalyticsManager);
    }

    @Override
    public MainErrorHandler get() {
        return newInstance(userRepositoryProvider.get(), resourcesRepositoryProvider.get(), analyticsManagerProvider.get());
    }
}
