/*
 * Dagger factory for SearchViewModel with one dependency: get() asks the provider for a reducer
 * and hands it to provideInstance, which only calls the SearchViewModel constructor; create is a
 * static equivalent of the constructor.
 */
package catalog.section;

import dagger.internal.Factory;

import libra.state.LibraProductsListStateReducer;

import javax.inject.Provider;

/**
 * Factory that returns a new SearchViewModel on every get(), wrapping whatever list state
 * reducer the provider yields at that moment.
 */
public final class QuestionProviderFactory implements Factory<SearchViewModel> {
    private final Provider<LibraProductsListStateReducer> libraListStateReducerProvider;

    public QuestionProviderFactory(Provider<LibraProductsListStateReducer> libraListStateReducer) {
        this.libraListStateReducerProvider = libraListStateReducer;
    }

    public static QuestionProviderFactory create(Provider<LibraProductsListStateReducer> libraListStateReducer) {
        return new QuestionProviderFactory(libraListStateReducer);
    }

    public static SearchViewModel provideInstance(LibraProductsListStateReducer libraListStateReducer) {
        return new SearchViewModel(libraListStateReducer);
    }

    @Override
    public SearchViewModel get() {
        // The provider is queried on every get(), so whether view models share one reducer depends
        // on how that provider is scoped.
        return provideInstance(libraListStateReducerProvider.get());
    }
}
