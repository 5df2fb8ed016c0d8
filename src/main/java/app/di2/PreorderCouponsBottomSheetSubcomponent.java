/*
 * Declares the dagger.android injector for PreorderCouponsBottomSheetDialogFragment, with a nested
 * factory that creates one for a given fragment instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.coupons.preorder.PreorderCouponsBottomSheetDialogFragment;

public interface PreorderCouponsBottomSheetSubcomponent extends AndroidInjector<PreorderCouponsBottomSheetDialogFragment> {
    interface Builder extends AndroidInjector.Factory<PreorderCouponsBottomSheetDialogFragment> {}
}
