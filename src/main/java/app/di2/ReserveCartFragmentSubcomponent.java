/*
 * Declares the dagger.android injector for ReserveCartFragment and the nested factory that creates
 * one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartFragment;

public interface ReserveCartFragmentSubcomponent extends AndroidInjector<ReserveCartFragment> {
    interface Builder extends AndroidInjector.Factory<ReserveCartFragment> {}
}
