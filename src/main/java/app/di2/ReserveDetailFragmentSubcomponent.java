package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.reserves.detail.ReserveDetailFragment;

/**
 * The Builder's type argument must match this one: ReserveDetailFragment.
 */
public interface ReserveDetailFragmentSubcomponent extends b_2<ReserveDetailFragment> {
    interface Builder extends b_2.a_2<ReserveDetailFragment> {}
}
