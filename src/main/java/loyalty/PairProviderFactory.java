/*
 * Dagger factory for LoyaltyViewModel: get() takes one instance from each of its two providers and
 * passes them to provideInstance, which calls the LoyaltyViewModel constructor; create is a static
 * equivalent of the constructor.
 */
package loyalty;

import app.repository.SeldeNexRepository;
import app.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairProviderFactory implements Factory<LoyaltyViewModel> {
    private final Provider<SeldeNexRepository> seldeNexRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public PairProviderFactory(Provider<SeldeNexRepository> seldeNexRepository, Provider<UserRepository> userRepository) {
        this.seldeNexRepositoryProvider = seldeNexRepository;
        this.userRepositoryProvider = userRepository;
    }

    public static PairProviderFactory create(Provider<SeldeNexRepository> seldeNexRepository,
                                             Provider<UserRepository> userRepository) {
        return new PairProviderFactory(seldeNexRepository, userRepository);
    }

    public static LoyaltyViewModel provideInstance(SeldeNexRepository seldeNexRepository, UserRepository userRepository) {
        return new LoyaltyViewModel(seldeNexRepository, userRepository);
    }

    @Override
    public LoyaltyViewModel get() {
        // The SeldeNex repository provider is queried before the user repository provider,
        // matching argument order; each get() builds a new view model.
        return provideInstance(seldeNexRepositoryProvider.get(), userRepositoryProvider.get());
    }
}
