package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.createOrder.giftcertificate.GiftCertificateInputFragment;

public interface GiftCertificateInputFragmentSubcomponent extends AndroidInjector<GiftCertificateInputFragment> {
    interface Factory extends AndroidInjector.Factory<GiftCertificateInputFragment> {
    }
}
