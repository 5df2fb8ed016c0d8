package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentInfoBottomSheet;

/**
 * Binds AndroidInjector to CloudPaymentInfoBottomSheet; its Factory adds nothing beyond the base.
 */
public interface CloudPaymentInfoBottomSheetSubcomponent extends AndroidInjector<CloudPaymentInfoBottomSheet> {
    interface Factory extends AndroidInjector.Factory<CloudPaymentInfoBottomSheet> {
    }
}
