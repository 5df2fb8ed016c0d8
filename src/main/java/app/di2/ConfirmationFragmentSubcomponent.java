package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;

/**
 * Binds BaseComponent to ConfirmationFragment; its Factory adds nothing beyond the base.
 */
public interface ConfirmationFragmentSubcomponent extends BaseComponent<ConfirmationFragment> {
    interface Factory extends BaseComponent.Factory<ConfirmationFragment> {
    }
}
