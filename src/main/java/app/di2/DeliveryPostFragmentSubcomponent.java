package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;

/**
 * The Builder's type argument must match this one: DeliveryPostFragment.
 */
public interface DeliveryPostFragmentSubcomponent extends b_2<DeliveryPostFragment> {
    interface Builder extends b_2.a_2<DeliveryPostFragment> {
    }
}
