package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService;

/**
 * Binds AndroidInjector to ChitaiGorodHMSMessagingService; its Factory adds nothing beyond the base.
 */
public interface HMSMessagingServiceSubcomponent extends AndroidInjector<ChitaiGorodHMSMessagingService> {
    interface Factory extends AndroidInjector.Factory<ChitaiGorodHMSMessagingService> {
    }
}
