package auth2;

import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateReadyFragment;
import share.ShareHelper;

/**
 * Sets the ready gift certificate screen's share helper.
 */
public final class GiftHelperMembersInjector {
  public static void injectGiftHelper(GiftCertificateReadyFragment instance, ShareHelper value) {
    instance.shareHelper = value;
  }
}
