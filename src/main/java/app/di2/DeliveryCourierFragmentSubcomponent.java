package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment;

/**
 * Builder's type argument must stay DeliveryCourierFragment, matching this interface.
 */
public interface DeliveryCourierFragmentSubcomponent extends b_2<DeliveryCourierFragment> {
    interface Builder extends b_2.a_2<DeliveryCourierFragment> {
    }
}
