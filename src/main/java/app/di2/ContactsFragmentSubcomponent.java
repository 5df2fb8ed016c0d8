package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsFragment;

/**
 * Binds AndroidInjector to ContactsFragment; its Factory adds nothing beyond the base.
 */
public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {
    interface Factory extends AndroidInjector.Factory<ContactsFragment> {
    }
}
