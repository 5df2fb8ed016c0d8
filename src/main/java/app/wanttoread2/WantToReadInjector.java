package app.wanttoread2;

import app.state.DiffCallbackFactory;
import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment;

/**
 * Sets the collection screen's adapter and its diff callback factory.
 */
public final class WantToReadInjector {
  public static void injectAdapter(WantToReadCollectionDetailFragment instance, ProductAdapter value) {
    instance.wantToReadCollectionsAdapter = value;
  }

  public static void injectAdapterDependency(WantToReadCollectionDetailFragment instance, DiffCallbackFactory value) {
    instance.diffUtilItemCallbackFactory = value;
  }
}
