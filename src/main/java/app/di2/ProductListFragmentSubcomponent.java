/*
 * Declares the dagger.android injector for ProductListFragment and the nested factory type that
 * creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.productList.ProductListFragment;

public interface ProductListFragmentSubcomponent extends AndroidInjector<ProductListFragment> {
  interface Builder extends AndroidInjector.Factory<ProductListFragment> {}
}
