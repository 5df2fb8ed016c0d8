package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment;

/**
 * Binds BaseComponent to ThankYouFragment; its Factory adds nothing beyond the base.
 */
public interface ThankYouFragmentSubcomponent extends BaseComponent<ThankYouFragment> {
    interface Factory extends BaseComponent.Factory<ThankYouFragment> {
    }
}
