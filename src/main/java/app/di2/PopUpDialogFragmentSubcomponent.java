package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.dialogs.PopUpDialogFragment;

/**
 * Binds BaseComponent to PopUpDialogFragment; its Factory adds nothing beyond the base.
 */
public interface PopUpDialogFragmentSubcomponent extends BaseComponent<PopUpDialogFragment> {
    interface Factory extends BaseComponent.Factory<PopUpDialogFragment> {
    }
}
