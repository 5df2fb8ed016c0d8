/*
 * Declares the dagger.android injector for ProductFragment and the nested factory type that
 * creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.product.ProductFragment;

public interface ProductFragmentSubcomponent extends AndroidInjector<ProductFragment> {
  interface Builder extends AndroidInjector.Factory<ProductFragment> {}
}
