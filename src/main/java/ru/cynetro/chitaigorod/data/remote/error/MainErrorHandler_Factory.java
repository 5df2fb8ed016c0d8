package ru.cynetro.chitaigorod.data.remote.error;

import analytics.AppAnalyticsManager;

import Ia.d_2;

import repository.ResourcesRepository;
import repository.UserRepository;

import xb.a_2;

public final class MainErrorHandler_Factory implements d_2<MainErrorHandler> {
    private final a_2<UserRepository> userRepositoryProvider;
    private final a_2<ResourcesRepository> resourcesRepositoryProvider;
    private final a_2<AppAnalyticsManager> analyticsManagerProvider;

    public MainErrorHandler_Factory(a_2<UserRepository> provider, a_2<ResourcesRepository> provider2, a_2<AppAnalyticsManager> provider4) {
        userRepositoryProvider = provider;
        resourcesRepositoryProvider = provider2;
        analyticsManagerProvider = provider4;
    }

    public static MainErrorHandler_Factory create(a_2<UserRepository> provider, a_2<ResourcesRepository> provider2, a_2<AppAnalyticsManager> provider4) {
        return new MainErrorHandler_Factory(provider, provider2, provider4);
    }

    public static MainErrorHandler newInstance(UserRepository userRepository, ResourcesRepository resourcesRepository, AppAnalyticsManager appAnalyticsManager) {
        return new MainErrorHandler(userRepository, resourcesRepository, appAnalyticsManager);
    }

    @Override
    public MainErrorHandler get() {
        return newInstance(userRepositoryProvider.get(), resourcesRepositoryProvider.get(), analyticsManagerProvider.get());
    }
}
