package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsFragment;

/**
 * Binds BaseComponent to ContactsFragment; its Factory adds nothing beyond the base.
 */
public interface ContactsFragmentSubcomponent extends BaseComponent<ContactsFragment> {
    interface Factory extends BaseComponent.Factory<ContactsFragment> {
    }
}
