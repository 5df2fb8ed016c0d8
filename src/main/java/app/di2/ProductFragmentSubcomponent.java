package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.product.ProductFragment;

/**
 * The Builder's type argument must match this one: ProductFragment.
 */
public interface ProductFragmentSubcomponent extends b_2<ProductFragment> {
  interface Builder extends b_2.a_2<ProductFragment> {}
}
