package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment;

/**
 * The Builder's type argument must match this one: DashboardFragment.
 */
public interface DashboardFragmentSubcomponent extends b_2<DashboardFragment> {
    interface Builder extends b_2.a_2<DashboardFragment> {}
}
