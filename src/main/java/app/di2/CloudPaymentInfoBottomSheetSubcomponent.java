package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentInfoBottomSheet;

/**
 * Binds BaseComponent to CloudPaymentInfoBottomSheet; its Factory adds nothing beyond the base.
 */
public interface CloudPaymentInfoBottomSheetSubcomponent extends BaseComponent<CloudPaymentInfoBottomSheet> {
    interface Factory extends BaseComponent.Factory<CloudPaymentInfoBottomSheet> {
    }
}
