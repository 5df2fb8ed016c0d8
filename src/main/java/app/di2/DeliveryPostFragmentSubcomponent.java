/*
 * Declares the dagger.android injector for DeliveryPostFragment, with a nested factory that
 * creates one for a given fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;

public interface DeliveryPostFragmentSubcomponent extends AndroidInjector<DeliveryPostFragment> {
    interface Builder extends AndroidInjector.Factory<DeliveryPostFragment> {
    }
}
