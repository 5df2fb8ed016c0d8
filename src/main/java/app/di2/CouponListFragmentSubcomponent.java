/*
 * Declares the dagger.android injector for CouponListFragment and the nested factory type that
 * creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment;

public interface CouponListFragmentSubcomponent extends AndroidInjector<CouponListFragment> {
  interface Builder extends AndroidInjector.Factory<CouponListFragment> {
  }
}
