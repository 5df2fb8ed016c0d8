package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment;

/**
 * The Builder's type argument must match this one: DeliveryTypeFragment.
 */
public interface DeliveryTypeFragmentSubcomponent extends b_2<DeliveryTypeFragment> {
    interface Builder extends b_2.a_2<DeliveryTypeFragment> {
    }
}
