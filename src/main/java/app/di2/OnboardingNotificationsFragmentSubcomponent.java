package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;

/**
 * Binds AndroidInjector to OnboardingNotificationsFragment and declares no further members.
 */
public interface OnboardingNotificationsFragmentSubcomponent extends AndroidInjector<OnboardingNotificationsFragment> {
    interface Factory extends AndroidInjector.Factory<OnboardingNotificationsFragment> {
    }
}
