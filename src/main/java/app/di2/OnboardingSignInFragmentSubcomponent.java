package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;

/**
 * Binds AndroidInjector to OnboardingSignInFragment; its Factory adds nothing beyond the base.
 */
public interface OnboardingSignInFragmentSubcomponent extends AndroidInjector<OnboardingSignInFragment> {
    interface Factory extends AndroidInjector.Factory<OnboardingSignInFragment> {
    }
}
