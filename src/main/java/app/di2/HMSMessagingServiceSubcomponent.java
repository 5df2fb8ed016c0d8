package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService;

/**
 * Binds BaseComponent to ChitaiGorodHMSMessagingService; its Factory adds nothing beyond the base.
 */
public interface HMSMessagingServiceSubcomponent extends BaseComponent<ChitaiGorodHMSMessagingService> {
    interface Factory extends BaseComponent.Factory<ChitaiGorodHMSMessagingService> {
    }
}
