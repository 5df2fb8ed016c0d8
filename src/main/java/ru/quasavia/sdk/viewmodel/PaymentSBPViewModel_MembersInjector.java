/*
 * Dagger members injector that sets the api field of a PaymentSBPViewModel. On each call,
 * injectMembers takes a QuasaviaApi from the provider and writes it through the static injectApi,
 * which callers can also use directly with values they already hold.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentSBPViewModel_MembersInjector implements MembersInjector<PaymentSBPViewModel> {
    private final javax.inject.Provider<QuasaviaApi> apiProvider;

    public PaymentSBPViewModel_MembersInjector(javax.inject.Provider<QuasaviaApi> provider) {
        this.apiProvider = provider;
    }

    public static MembersInjector<PaymentSBPViewModel> create(javax.inject.Provider<QuasaviaApi> provider) {
        return new PaymentSBPViewModel_MembersInjector(provider);
    }

    public static void injectApi(PaymentSBPViewModel paymentSBPViewModel, QuasaviaApi quasaviaApi) {
        paymentSBPViewModel.api = quasaviaApi;
    }

    @Override
    public void injectMembers(PaymentSBPViewModel paymentSBPViewModel) {
        injectApi(paymentSBPViewModel, this.apiProvider.get());
    }
}
