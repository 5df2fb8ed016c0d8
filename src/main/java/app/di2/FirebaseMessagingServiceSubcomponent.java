package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService;

/**
 * Binds AndroidInjector to ChitaiGorodFirebaseMessagingService; its Factory adds nothing beyond the
 * base.
 */
public interface FirebaseMessagingServiceSubcomponent extends AndroidInjector<ChitaiGorodFirebaseMessagingService> {
    interface Factory extends AndroidInjector.Factory<ChitaiGorodFirebaseMessagingService> {
    }
}
