package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartFragment;

/**
 * The Builder's type argument must match this one: ReserveCartFragment.
 */
public interface ReserveCartFragmentSubcomponent extends b_2<ReserveCartFragment> {
    interface Builder extends b_2.a_2<ReserveCartFragment> {}
}
