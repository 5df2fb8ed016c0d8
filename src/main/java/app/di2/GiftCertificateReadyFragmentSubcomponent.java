package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateReadyFragment;

public interface GiftCertificateReadyFragmentSubcomponent extends AndroidInjector<GiftCertificateReadyFragment> {
    interface Factory extends AndroidInjector.Factory<GiftCertificateReadyFragment> {
    }
}
