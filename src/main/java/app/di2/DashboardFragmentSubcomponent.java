/*
 * Declares the dagger.android injector for DashboardFragment and the nested factory type that
 * creates it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment;

public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    interface Builder extends AndroidInjector.Factory<DashboardFragment> {}
}
