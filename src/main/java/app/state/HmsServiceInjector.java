package app.state;

import app.repository.UserRepository;
import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService;
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager;

/**
 * Sets the HMS push service's user repository and services check.
 */
public final class HmsServiceInjector {
  public static void injectUserRepository(ChitaiGorodHMSMessagingService instance, UserRepository value) {
    instance.userRepository = value;
  }

  public static void injectMobileServicesCheckManager(ChitaiGorodHMSMessagingService instance, MobileServicesCheckManager value) {
    instance.mobileServicesCheckManager = value;
  }
}
