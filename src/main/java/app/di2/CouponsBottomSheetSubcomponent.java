/*
 * Declares the dagger.android injector for CouponsBottomSheetDialogFragment, plus a nested factory
 * that creates one for a given fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.coupons.CouponsBottomSheetDialogFragment;

public interface CouponsBottomSheetSubcomponent extends AndroidInjector<CouponsBottomSheetDialogFragment> {
    interface Builder extends AndroidInjector.Factory<CouponsBottomSheetDialogFragment> {}
}
