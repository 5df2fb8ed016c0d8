package ru.quasavia.sdk.viewmodel;

import Fa.a_2;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentSBPViewModel_MembersInjector implements a_2<PaymentSBPViewModel> {
    private final xb.a_2<QuasaviaApi> apiProvider;

    public PaymentSBPViewModel_MembersInjector(xb.a_2<QuasaviaApi> provider) {
        this.apiProvider = provider;
    }

    public static a_2<PaymentSBPViewModel> create(xb.a_2<QuasaviaApi> provider) {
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
