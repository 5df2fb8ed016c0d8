/*
 * Builds ArticlesRepository instances for dependency injection from three providers: the API
 * service, an Android Context and the MainErrorHandler. get() resolves each provider once, from
 * left to right, and passes the results to newInstance, which calls the ArticlesRepository
 * constructor with the arguments in that same order.
 */
package app.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiContextErrorHandlerFactory implements Factory<ArticlesRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<Context> contextProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    public ApiContextErrorHandlerFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<Context> contextProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ApiContextErrorHandlerFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<Context> contextProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        return new ApiContextErrorHandlerFactory(serviceProvider, contextProvider, errorHandlerProvider);
    }

    /**
     * Direct construction path for callers that already hold the API service, Context and error
     * handler, with no providers involved.
     */
    public static ArticlesRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, Context context, MainErrorHandler mainErrorHandler) {
        return new ArticlesRepository(chitaiGorodApiService, context, mainErrorHandler);
    }

    @Override // javax.inject.Provider
    public ArticlesRepository get() {
        // Each call yields a new repository. If any provider throws, the providers after it are
        // not queried and nothing is constructed.
        return newInstance(this.serviceProvider.get(), this.contextProvider.get(), this.errorHandlerProvider.get());
    }
}
