package favourites;

import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment;

/**
 * Sets the preorders list adapter.
 */
public final class PreordersFragmentInjector {
  public static void injectAdapter(PreordersFragment instance, ProductStatefulAdapter value) {
    instance.preordersAdapter = value;
  }
}
