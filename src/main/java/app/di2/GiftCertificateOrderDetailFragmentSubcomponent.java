package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailFragment;

public interface GiftCertificateOrderDetailFragmentSubcomponent extends AndroidInjector<GiftCertificateOrderDetailFragment> {
    interface Factory extends AndroidInjector.Factory<GiftCertificateOrderDetailFragment> {
    }
}
