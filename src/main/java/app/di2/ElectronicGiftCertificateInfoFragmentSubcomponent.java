package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.ElectronicGiftCertificateInfoFragment;

public interface ElectronicGiftCertificateInfoFragmentSubcomponent extends AndroidInjector<ElectronicGiftCertificateInfoFragment> {
    interface Factory extends AndroidInjector.Factory<ElectronicGiftCertificateInfoFragment> {
    }
}
