/*
 * Dagger members injector for PaymentTinkoffPayViewModel. On each call, injectMembers asks the
 * provider for a QuasaviaApi and assigns it to the view model's api field through the static
 * injectApi. That field stays unset until injectMembers or injectApi has been called on the
 * instance.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentTinkoffPayViewModel_MembersInjector implements MembersInjector<PaymentTinkoffPayViewModel> {
    private final javax.inject.Provider<QuasaviaApi> apiProvider;

    public PaymentTinkoffPayViewModel_MembersInjector(javax.inject.Provider<QuasaviaApi> provider) {
        this.apiProvider = provider;
    }

    public static MembersInjector<PaymentTinkoffPayViewModel> create(javax.inject.Provider<QuasaviaApi> provider) {
        return new PaymentTinkoffPayViewModel_MembersInjector(provider);
    }

    public static void injectApi(PaymentTinkoffPayViewModel paymentTinkoffPayViewModel, QuasaviaApi quasaviaApi) {
        paymentTinkoffPayViewModel.api = quasaviaApi;
    }

    @Override
    public void injectMembers(PaymentTinkoffPayViewModel paymentTinkoffPayViewModel) {
        injectApi(paymentTinkoffPayViewModel, this.apiProvider.get());
    }
}
