/*
 * Declares the dagger.android injector for ReserveCreationSuccessFragment, with a nested factory
 * that creates one for a given fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCreationSuccessFragment;

public interface ReserveCreationSuccessFragmentSubcomponent extends AndroidInjector<ReserveCreationSuccessFragment> {
    interface Builder extends AndroidInjector.Factory<ReserveCreationSuccessFragment> {}
}
