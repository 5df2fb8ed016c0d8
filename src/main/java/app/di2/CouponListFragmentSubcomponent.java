package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment;

/**
 * The Builder's type argument must match this one: CouponListFragment.
 */
public interface CouponListFragmentSubcomponent extends b_2<CouponListFragment> {
  interface Builder extends b_2.a_2<CouponListFragment> {
  }
}
