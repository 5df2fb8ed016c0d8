package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutFragment;

public interface GiftCertificateCheckoutFragmentSubcomponent extends AndroidInjector<GiftCertificateCheckoutFragment> {
    interface Factory extends AndroidInjector.Factory<GiftCertificateCheckoutFragment> {
    }
}
