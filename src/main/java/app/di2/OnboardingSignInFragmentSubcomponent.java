package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;

/**
 * Binds BaseComponent to OnboardingSignInFragment; its Factory adds nothing beyond the base.
 */
public interface OnboardingSignInFragmentSubcomponent extends BaseComponent<OnboardingSignInFragment> {
    interface Factory extends BaseComponent.Factory<OnboardingSignInFragment> {
    }
}
