package ui.checkout.delivery;

import app.widget.EditTextMasker;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment;

/**
 * Sets the delivery type screen's own members: the input masker, the API service and the tab adapter.
 */
public final class DeliveryTypeInjector {
  public static void injectMasker(DeliveryTypeFragment instance, EditTextMasker value) {
    instance.masker = value;
  }

  public static void injectApi(DeliveryTypeFragment instance, ChitaiGorodApiService value) {
    instance.api = value;
  }

  public static void injectAdapter(DeliveryTypeFragment instance, DeliveryTabAdapter value) {
    instance.tabsAdapter = value;
  }
}
