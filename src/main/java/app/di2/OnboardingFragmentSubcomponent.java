package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment;

/**
 * Binds BaseComponent to OnboardingFragment; its Factory adds nothing beyond the base.
 */
public interface OnboardingFragmentSubcomponent extends BaseComponent<OnboardingFragment> {
    interface Factory extends BaseComponent.Factory<OnboardingFragment> {
    }
}
