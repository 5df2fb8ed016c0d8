package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.coupons.preorder.PreorderCouponsBottomSheetDialogFragment;

/**
 * Builder's type argument must stay PreorderCouponsBottomSheetDialogFragment, matching this
 * interface.
 */
public interface PreorderCouponsBottomSheetSubcomponent extends b_2<PreorderCouponsBottomSheetDialogFragment> {
    interface Builder extends b_2.a_2<PreorderCouponsBottomSheetDialogFragment> {}
}
