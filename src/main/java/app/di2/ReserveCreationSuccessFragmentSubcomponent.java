package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCreationSuccessFragment;

/**
 * Builder's type argument must stay ReserveCreationSuccessFragment, matching this interface.
 */
public interface ReserveCreationSuccessFragmentSubcomponent extends b_2<ReserveCreationSuccessFragment> {
    interface Builder extends b_2.a_2<ReserveCreationSuccessFragment> {}
}
