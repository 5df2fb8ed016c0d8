package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateManualValueFragment;

public interface GiftCertificateManualValueFragmentSubcomponent extends AndroidInjector<GiftCertificateManualValueFragment> {
    interface Factory extends AndroidInjector.Factory<GiftCertificateManualValueFragment> {
    }
}
