/*
 * Supplies BookSeriesRepository objects built from the API service, the main error handler and a
 * BookmarkState. get resolves the three stored providers per call and passes them through
 * newInstance in constructor order.
 */
package app.repository;

import app.productstate.BookmarkState;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerSettingsFactory implements dagger.internal.Factory<BookSeriesRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  /**
   * Provides the BookmarkState, which is always passed third to the repository constructor.
   */
  private final javax.inject.Provider<BookmarkState> dependency;

  public ApiHandlerSettingsFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<BookmarkState> dependency) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
    this.dependency = dependency;
  }

  @Override
  public BookSeriesRepository get() {
    // Each call builds a new repository; providers run left to right, and a throwing one stops the
    // call before later providers are asked.
    return newInstance(apiService.get(), errorHandler.get(), dependency.get());
  }

  public static ApiHandlerSettingsFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<BookmarkState> dependency) {
    return new ApiHandlerSettingsFactory(apiService, errorHandler, dependency);
  }

  public static BookSeriesRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler, BookmarkState dependency) {
    return new BookSeriesRepository(apiService, errorHandler, dependency);
  }
}
