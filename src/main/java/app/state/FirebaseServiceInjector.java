package app.state;

import app.repository.UserRepository;
import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService;
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager;

/**
 * Sets the Firebase push service's user repository and services check.
 */
public final class FirebaseServiceInjector {
  public static void injectUserRepository(ChitaiGorodFirebaseMessagingService instance, UserRepository value) {
    instance.userRepository = value;
  }

  public static void injectMobileServicesCheckManager(ChitaiGorodFirebaseMessagingService instance, MobileServicesCheckManager value) {
    instance.mobileServicesCheckManager = value;
  }
}
