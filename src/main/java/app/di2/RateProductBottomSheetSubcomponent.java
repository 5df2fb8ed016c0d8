/*
 * Declares the dagger.android injector for RateProductBottomSheet and the nested factory that
 * creates one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.product.RateProductBottomSheet;

public interface RateProductBottomSheetSubcomponent extends AndroidInjector<RateProductBottomSheet> {
  interface Builder extends AndroidInjector.Factory<RateProductBottomSheet> {}
}
