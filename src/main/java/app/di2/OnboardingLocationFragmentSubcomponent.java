package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;

/**
 * Binds BaseComponent to OnboardingLocationFragment; its Factory adds nothing beyond the base.
 */
public interface OnboardingLocationFragmentSubcomponent extends BaseComponent<OnboardingLocationFragment> {
    interface Factory extends BaseComponent.Factory<OnboardingLocationFragment> {
    }
}
