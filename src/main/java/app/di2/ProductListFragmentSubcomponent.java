package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.productList.ProductListFragment;

/**
 * The Builder's type argument must match this one: ProductListFragment.
 */
public interface ProductListFragmentSubcomponent extends b_2<ProductListFragment> {
  interface Builder extends b_2.a_2<ProductListFragment> {}
}
