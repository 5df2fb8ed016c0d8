package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment;

/**
 * The Builder's type argument must match this one: PreordersFragment.
 */
public interface PreordersFragmentSubcomponent extends b_2<PreordersFragment> {
    interface Builder extends b_2.a_2<PreordersFragment> {}
}
