/*
 * Builds NotificationSettingsRepository instances for dependency injection from four providers:
 * the API service, AppPreferences, the MainErrorHandler and an Android Context. The constructor
 * and create only store the providers, and get() resolves them and forwards the values through
 * newInstance to the repository constructor.
 */
package app.repository;

import android.content.Context;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiContextProviderFactory implements Factory<NotificationSettingsRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    /**
     * Supplies the AppPreferences, which the repository constructor takes as its second argument,
     * between the API service and the error handler.
     */
    private final Provider<AppPreferences> sourceProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    private final Provider<Context> contextProvider;

    public ApiContextProviderFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<AppPreferences> sourceProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<Context> contextProvider) {
        this.serviceProvider = serviceProvider;
        this.sourceProvider = sourceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.contextProvider = contextProvider;
    }

    public static ApiContextProviderFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<AppPreferences> sourceProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<Context> contextProvider) {
        return new ApiContextProviderFactory(serviceProvider, sourceProvider, errorHandlerProvider, contextProvider);
    }

    /**
     * The Context comes last here, after the error handler, which is the reverse of the order
     * ArticlesRepository takes, so arguments must be kept in this exact sequence.
     */
    public static NotificationSettingsRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, AppPreferences appPreferences, MainErrorHandler mainErrorHandler, Context context) {
        return new NotificationSettingsRepository(chitaiGorodApiService, appPreferences, mainErrorHandler, context);
    }

    @Override // javax.inject.Provider
    public NotificationSettingsRepository get() {
        // Queries the four providers left to right in constructor order, and each call produces a
        // new repository.
        return newInstance(this.serviceProvider.get(), this.sourceProvider.get(), this.errorHandlerProvider.get(), this.contextProvider.get());
    }
}
