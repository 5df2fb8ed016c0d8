package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartFragment;

/**
 * The Builder's type argument must match this one: PreorderCartFragment.
 */
public interface PreorderCartFragmentSubcomponent extends b_2<PreorderCartFragment> {
    interface Builder extends b_2.a_2<PreorderCartFragment> {}
}
