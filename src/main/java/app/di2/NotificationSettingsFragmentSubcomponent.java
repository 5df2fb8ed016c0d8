package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.notifications.NotificationSettingsFragment;

/**
 * Binds BaseComponent to NotificationSettingsFragment; its Factory adds nothing beyond the base.
 */
public interface NotificationSettingsFragmentSubcomponent extends BaseComponent<NotificationSettingsFragment> {
    interface Factory extends BaseComponent.Factory<NotificationSettingsFragment> {
    }
}
