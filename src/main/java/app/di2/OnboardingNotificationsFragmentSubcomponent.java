package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;

/**
 * Binds BaseComponent to OnboardingNotificationsFragment and declares no further members.
 */
public interface OnboardingNotificationsFragmentSubcomponent extends BaseComponent<OnboardingNotificationsFragment> {
    interface Factory extends BaseComponent.Factory<OnboardingNotificationsFragment> {
    }
}
