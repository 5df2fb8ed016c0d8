package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.product.RateProductBottomSheet;

/**
 * The Builder's type argument must match this one: RateProductBottomSheet.
 */
public interface RateProductBottomSheetSubcomponent extends b_2<RateProductBottomSheet> {
  interface Builder extends b_2.a_2<RateProductBottomSheet> {}
}
