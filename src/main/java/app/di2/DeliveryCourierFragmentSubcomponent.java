/*
 * Declares the dagger.android injector for DeliveryCourierFragment, with a nested factory that
 * creates one for a given fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment;

public interface DeliveryCourierFragmentSubcomponent extends AndroidInjector<DeliveryCourierFragment> {
    interface Builder extends AndroidInjector.Factory<DeliveryCourierFragment> {
    }
}
