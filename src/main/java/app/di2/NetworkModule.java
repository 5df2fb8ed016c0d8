package app.di2;

import android.content.Context;

import app.json.adapters2.ConstructorPageBlockAdapter;
import app.json.adapters2.DateTimeAdapter;
import app.json.adapters2.GetFacetDataItemAttributeAdapter;
import app.json.adapters2.SearchV5IncludedItemAdapter;
import app.network.converter.MoshiConverterFactory;
import app.prefs.AppPreferences;
import app.repository.AppInfoProvider;
import app.repository.EndpointConfig;
import app.repository.StringResources;
import analytics2.NavigationTracker;
import analytics2.RequestHolder;
import auth.AuthTokenManager;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.Unit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import ru.cynetro.chitaigorod.data.model.DateTime;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageBlock;
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult;
import ru.cynetro.chitaigorod.data.remote.response.SearchResult;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodFileApiService;
import ru.cynetro.chitaigorod.data.GalvenorManager;

/**
 * The network part of the graph: Moshi, the Retrofit converter, the OkHttp clients and the
 * Retrofit services. Every service talks to the endpoint EndpointConfig chooses.
 */
public class NetworkModule {

    static final String AUTH_HEADER = "X-Auth-Token";

    public Moshi provideMoshi() {
        // Models with generated adapters find them by name; the rest go through reflection.
        return new Moshi.Builder()
                .add(DateTime.class, new DateTimeAdapter())
                .add(SearchResult.SearchV5IncludedItem.class, new SearchV5IncludedItemAdapter())
                .add(ConstructorPageBlock.class, new ConstructorPageBlockAdapter())
                .add(GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.class, new GetFacetDataItemAttributeAdapter())
                .addLast(new KotlinJsonAdapterFactory())
                .build();
    }

    public Converter.Factory converterFactory(Moshi moshi) {
        return new MoshiConverterFactory(moshi);
    }

    public Dispatcher provideDispatcher() {
        return new Dispatcher();
    }

    /**
     * The client of the authorization service: the stored token and the User-Agent on every
     * request, no token check (the token check itself calls this service).
     */
    public OkHttpClient provideOkHttpClient(AppPreferences preferences, AppInfoProvider appInfoProvider,
            Dispatcher dispatcher, StringResources stringResources) {
        return new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .addInterceptor(headers(preferences, appInfoProvider))
                .build();
    }

    /** The client of the file and event services, reading the stored token from the context. */
    public OkHttpClient provideOkHttpClient(Context context, AppInfoProvider appInfoProvider,
            StringResources stringResources, EndpointConfig baseUrl) {
        return new OkHttpClient.Builder()
                .addInterceptor(headers(new AppPreferences(context), appInfoProvider))
                .build();
    }

    /**
     * The main API client: the stored token and the User-Agent on every request, the last request
     * kept for bug reports, and a response whose body carries a token error sent once more with the
     * request the token manager makes for it.
     */
    public OkHttpClient okHttpClient(Context context, AppPreferences preferences, AppInfoProvider appInfo,
            Dispatcher dispatcher, AuthTokenManager tokenManager, StringResources strings,
            NavigationTracker tracker, RequestHolder requests, GalvenorManager galvenor) {
        return new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .addInterceptor(headers(preferences, appInfo))
                .addInterceptor(chain -> {
                    // the tokens this request goes out with: the token manager compares them with
                    // the stored ones to see whether another request has renewed them meanwhile
                    String accessToken = preferences.getAccessToken();
                    String refreshToken = preferences.getRefreshToken();
                    requests.setRequest(chain.request().toString());
                    Response response = chain.proceed(chain.request());
                    Request next = tokenManager.validateAndGetNextRequest(response,
                            response.peekBody(Long.MAX_VALUE).string(), accessToken, refreshToken,
                            result -> Unit.INSTANCE);
                    if (next == response.request()) {
                        return response;
                    }
                    response.close();
                    return chain.proceed(next);
                })
                .build();
    }

    public ChitaiGorodAuthorizationApiService provideAuthorizationApiService(OkHttpClient okHttpClient,
            Converter.Factory converterFactory, EndpointConfig config) {
        return retrofit(config.getCurrentEndpoint(), converterFactory, okHttpClient)
                .create(ChitaiGorodAuthorizationApiService.class);
    }

    public ChitaiGorodApiService provideApiService(EndpointConfig config,
            Converter.Factory converterFactory, OkHttpClient okHttpClient) {
        return retrofit(config.getCurrentEndpoint(), converterFactory, okHttpClient)
                .create(ChitaiGorodApiService.class);
    }

    public ChitaiGorodEventApiService provideEventApiService(EndpointConfig config,
            Converter.Factory converterFactory, OkHttpClient okHttpClient) {
        return retrofit(config.getEventEndpoint(), converterFactory, okHttpClient)
                .create(ChitaiGorodEventApiService.class);
    }

    public ChitaiGorodFileApiService provideFileApiService(EndpointConfig config,
            Converter.Factory converterFactory, OkHttpClient okHttpClient) {
        return retrofit(config.getCurrentEndpoint(), converterFactory, okHttpClient)
                .create(ChitaiGorodFileApiService.class);
    }

    private static Retrofit retrofit(String baseUrl, Converter.Factory converterFactory,
            OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** X-Auth-Token with the stored access token, when there is one, and the app's User-Agent. */
    static Interceptor headers(AppPreferences preferences, AppInfoProvider appInfoProvider) {
        return chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .header("User-Agent", appInfoProvider.getUserAgent());
            String accessToken = preferences.getAccessToken();
            if (accessToken != null && !accessToken.isEmpty()) {
                request.header(AUTH_HEADER, accessToken);
            }
            return chain.proceed(request.build());
        };
    }
}
