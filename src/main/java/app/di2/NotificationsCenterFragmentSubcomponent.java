package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.notificationsCenter.NotificationsCenterFragment;

/**
 * Binds BaseComponent to NotificationsCenterFragment; its Factory adds nothing beyond the base.
 */
public interface NotificationsCenterFragmentSubcomponent extends BaseComponent<NotificationsCenterFragment> {
    interface Factory extends BaseComponent.Factory<NotificationsCenterFragment> {
    }
}
