package shops;

import app.sellario.ShopBriefAdapter;
import app.sellario.ShopDetailedAdapter;
import ru.cynetro.chitaigorod.ui.sellario.SellaRioFragment;

/**
 * Sets the shops map's list and search adapters.
 */
public final class ShopsMapFragmentMembersInjector {
  public static void injectShopDetailedAdapter(SellaRioFragment instance, ShopDetailedAdapter value) {
    instance.shopsListAdapter = value;
  }

  public static void injectShopBriefAdapter(SellaRioFragment instance, ShopBriefAdapter value) {
    instance.shopSearchAdapter = value;
  }
}
