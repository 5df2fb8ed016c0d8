package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.coupons.CouponsBottomSheetDialogFragment;

/**
 * Builder's type argument must stay CouponsBottomSheetDialogFragment, matching this interface.
 */
public interface CouponsBottomSheetSubcomponent extends b_2<CouponsBottomSheetDialogFragment> {
    interface Builder extends b_2.a_2<CouponsBottomSheetDialogFragment> {}
}
