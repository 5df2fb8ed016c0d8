/*
 * Declares the dagger.android injector for DashboardOnboardingFragment, with a nested factory that
 * creates one for a given fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.dashboard.onboarding.DashboardOnboardingFragment;

public interface DashboardOnboardingFragmentSubcomponent extends AndroidInjector<DashboardOnboardingFragment> {
  interface Builder extends AndroidInjector.Factory<DashboardOnboardingFragment> {}
}
