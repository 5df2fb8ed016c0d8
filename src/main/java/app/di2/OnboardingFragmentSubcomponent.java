package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment;

/**
 * Binds AndroidInjector to OnboardingFragment; its Factory adds nothing beyond the base.
 */
public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    interface Factory extends AndroidInjector.Factory<OnboardingFragment> {
    }
}
