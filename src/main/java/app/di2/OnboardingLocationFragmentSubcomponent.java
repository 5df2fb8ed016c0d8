package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;

/**
 * Binds AndroidInjector to OnboardingLocationFragment; its Factory adds nothing beyond the base.
 */
public interface OnboardingLocationFragmentSubcomponent extends AndroidInjector<OnboardingLocationFragment> {
    interface Factory extends AndroidInjector.Factory<OnboardingLocationFragment> {
    }
}
