package ru.quasavia.sdk.viewmodel;

import Fa.a_2;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentTinkoffPayViewModel_MembersInjector implements a_2<PaymentTinkoffPayViewModel> {
    private final xb.a_2<QuasaviaApi> apiProvider;

    public PaymentTinkoffPayViewModel_MembersInjector(xb.a_2<QuasaviaApi> provider) {
        this.apiProvider = provider;
    }

    public static a_2<PaymentTinkoffPayViewModel> create(xb.a_2<QuasaviaApi> provider) {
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
