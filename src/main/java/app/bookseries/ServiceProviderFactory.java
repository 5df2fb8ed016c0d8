/*
 * Builds a BookSeriesViewModel for dependency injection: create only stores a repository provider,
 * and each get call asks that provider for a repository and passes it to newInstance, which calls
 * the view model constructor directly.
 */
package app.bookseries;

import app.repository.BookSeriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<BookSeriesViewModel> {
    private final Provider<BookSeriesRepository> provider;

    public ServiceProviderFactory(Provider<BookSeriesRepository> provider) {
        this.provider = provider;
    }

    public static ServiceProviderFactory create(Provider<BookSeriesRepository> provider) {
        return new ServiceProviderFactory(provider);
    }

    public static BookSeriesViewModel newInstance(BookSeriesRepository bookSeriesRepository) {
        return new BookSeriesViewModel(bookSeriesRepository);
    }

    @Override
    public BookSeriesViewModel get() {
        return newInstance(this.provider.get());
    }
}
