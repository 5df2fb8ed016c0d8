package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.buyGiftCertificate.PlasticGiftCertificateInfoFragment;

/**
 * Binds BaseComponent to PlasticGiftCertificateInfoFragment and declares no further members.
 */
public interface PlasticGiftCertificateInfoFragmentSubcomponent extends BaseComponent<PlasticGiftCertificateInfoFragment> {
    interface Factory extends BaseComponent.Factory<PlasticGiftCertificateInfoFragment> {
    }
}
