/*
 * Declares the dagger.android injector for DeliveryTypeFragment and the nested factory that
 * creates one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment;

public interface DeliveryTypeFragmentSubcomponent extends AndroidInjector<DeliveryTypeFragment> {
    interface Builder extends AndroidInjector.Factory<DeliveryTypeFragment> {
    }
}
