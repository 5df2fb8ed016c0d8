package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationCenterSettingsFragment;

public interface NotificationCenterSettingsFragmentSubcomponent extends AndroidInjector<NotificationCenterSettingsFragment> {
    interface Builder extends AndroidInjector.Factory<NotificationCenterSettingsFragment> {
    }
}
