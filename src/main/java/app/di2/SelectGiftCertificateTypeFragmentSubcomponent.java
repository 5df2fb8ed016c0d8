package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeFragment;

public interface SelectGiftCertificateTypeFragmentSubcomponent extends AndroidInjector<SelectGiftCertificateTypeFragment> {
    interface Factory extends AndroidInjector.Factory<SelectGiftCertificateTypeFragment> {
    }
}
