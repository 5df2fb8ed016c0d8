package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.notifications.NotificationSettingsFragment;

/**
 * Binds AndroidInjector to NotificationSettingsFragment; its Factory adds nothing beyond the base.
 */
public interface NotificationSettingsFragmentSubcomponent extends AndroidInjector<NotificationSettingsFragment> {
    interface Factory extends AndroidInjector.Factory<NotificationSettingsFragment> {
    }
}
