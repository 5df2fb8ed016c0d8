package app.di2;

import android.app.Application;
import android.content.Context;

import app.payment.OrderTokenCache;
import app.payment.SbpPaymentProvider;
import app.repository.AppInfoProvider;
import app.state.AnalyticsManager;
import app.state.DiffCallbackFactory;
import app.state.FeatureFlagsManager;
import app.state.FeatureFlagsProvider;
import coroutines.ImageUrlBuilder;
import dagger.Module;
import dagger.Provides;
import javax.inject.Named;
import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Application-wide bindings: the application as Application and Context, the feature flags seen
 * through their read-only interface, analytics, the SBP payment provider and the image URL
 * builder.
 */
@Module
public final class AppModule {

    @Provides
    Application application(ChitaiGorodApplication application) {
        return application;
    }

    @Provides
    Context context(ChitaiGorodApplication application) {
        return application;
    }

    @Provides
    FeatureFlagsProvider featureFlagsProvider(FeatureFlagsManager manager) {
        return manager;
    }

    @Provides
    AnalyticsManager analyticsManager(AppInfoProvider appInfo, ChitaiGorodEventApiService api) {
        return new AnalyticsManager(appInfo, api);
    }

    @Provides
    SbpPaymentProvider sbpPaymentProvider(ChitaiGorodApplication application, OrderTokenCache cache,
            ChitaiGorodApiService api, ChitaiGorodApplication context, MainErrorHandler errorHandler) {
        return new SbpPaymentProvider(context, cache, api, application, errorHandler);
    }

    @Provides
    ImageUrlBuilder imageUrlBuilder() {
        return new ImageUrlBuilder();
    }

    @Provides
    DiffCallbackFactory diffCallbackFactory() {
        return new DiffCallbackFactory();
    }

    @Provides
    @Named("repository")
    DiffCallbackFactory repository(DiffCallbackFactory diffCallbackFactory) {
        return diffCallbackFactory;
    }
}
