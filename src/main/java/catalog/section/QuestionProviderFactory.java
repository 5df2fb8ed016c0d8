package catalog.section;

import di.Factory;

import libra.state.LibraProductsListStateReducer;

import inject.Provider;

/**
 * Factory that returns a new CatalogSectionReducer on every get(), wrapping whatever list state
 * reducer the provider yields at that moment.
 */
public final class QuestionProviderFactory implements Factory<CatalogSectionReducer> {
    private final Provider<LibraProductsListStateReducer> libraListStateReducerProvider;

    public QuestionProviderFactory(Provider<LibraProductsListStateReducer> libraListStateReducer) {
        this.libraListStateReducerProvider = libraListStateReducer;
    }

    public static QuestionProviderFactory create(Provider<LibraProductsListStateReducer> libraListStateReducer) {
        return new QuestionProviderFactory(libraListStateReducer);
    }

    /**
     * Direct construction path shared by get() and by callers that already hold the dependency.
     */
    public static CatalogSectionReducer provideInstance(LibraProductsListStateReducer libraListStateReducer) {
        return new CatalogSectionReducer(libraListStateReducer);
    }

    @Override
    public CatalogSectionReducer get() {
        return provideInstance(libraListStateReducerProvider.get());
    }
}
