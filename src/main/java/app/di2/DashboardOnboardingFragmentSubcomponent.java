package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.dashboard.onboarding.DashboardOnboardingFragment;

/**
 * Builder's type argument must stay DashboardOnboardingFragment, matching this interface.
 */
public interface DashboardOnboardingFragmentSubcomponent extends b_2<DashboardOnboardingFragment> {
  interface Builder extends b_2.a_2<DashboardOnboardingFragment> {}
}
