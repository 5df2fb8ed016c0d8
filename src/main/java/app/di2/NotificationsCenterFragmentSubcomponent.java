package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.notificationsCenter.NotificationsCenterFragment;

/**
 * Binds AndroidInjector to NotificationsCenterFragment; its Factory adds nothing beyond the base.
 */
public interface NotificationsCenterFragmentSubcomponent extends AndroidInjector<NotificationsCenterFragment> {
    interface Factory extends AndroidInjector.Factory<NotificationsCenterFragment> {
    }
}
