package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService;

/**
 * Binds BaseComponent to ChitaiGorodFirebaseMessagingService; its Factory adds nothing beyond the
 * base.
 */
public interface FirebaseMessagingServiceSubcomponent extends BaseComponent<ChitaiGorodFirebaseMessagingService> {
    interface Factory extends BaseComponent.Factory<ChitaiGorodFirebaseMessagingService> {
    }
}
