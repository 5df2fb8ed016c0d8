package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.buyGiftCertificate.PlasticGiftCertificateInfoFragment;

/**
 * Binds AndroidInjector to PlasticGiftCertificateInfoFragment and declares no further members.
 */
public interface PlasticGiftCertificateInfoFragmentSubcomponent extends AndroidInjector<PlasticGiftCertificateInfoFragment> {
    interface Factory extends AndroidInjector.Factory<PlasticGiftCertificateInfoFragment> {
    }
}
