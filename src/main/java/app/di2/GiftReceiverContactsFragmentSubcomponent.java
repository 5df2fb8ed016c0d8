package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragment;

public interface GiftReceiverContactsFragmentSubcomponent extends AndroidInjector<GiftReceiverContactsFragment> {
    interface Factory extends AndroidInjector.Factory<GiftReceiverContactsFragment> {
    }
}
