package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeFragment;

public interface BuyGiftCertificatePaymentTypeFragmentSubcomponent extends AndroidInjector<BuyGiftCertificatePaymentTypeFragment> {
    interface Builder extends AndroidInjector.Factory<BuyGiftCertificatePaymentTypeFragment> {
    }
}
