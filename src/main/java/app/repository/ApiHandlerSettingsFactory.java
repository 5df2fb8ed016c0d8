package app.repository;

import app.productstate.BookmarkState;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a BookSeriesRepository. The third provider, named dependency, supplies the BookmarkState
 * it needs next to the API service and error handler.
 */
public final class ApiHandlerSettingsFactory implements Ia.Factory<BookSeriesRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  private final xb.Provider<BookmarkState> dependency;

  public ApiHandlerSettingsFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler, xb.Provider<BookmarkState> dependency) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
    this.dependency = dependency;
  }

  @Override
  public BookSeriesRepository get() {
    // Providers are asked in constructor order. If one throws, the ones after it are not asked and
    // no repository is created.
    return newInstance(apiService.get(), errorHandler.get(), dependency.get());
  }

  public static ApiHandlerSettingsFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler, xb.Provider<BookmarkState> dependency) {
    return new ApiHandlerSettingsFactory(apiService, errorHandler, dependency);
  }

  public static BookSeriesRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler, BookmarkState dependency) {
    return new BookSeriesRepository(apiService, errorHandler, dependency);
  }
}
