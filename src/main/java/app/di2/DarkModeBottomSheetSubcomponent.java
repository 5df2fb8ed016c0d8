package app.di2;

import Ga.b_2;
import ru.cynetro.chitaigorod.ui.darkmode.DarkModeBottomSheet;

/**
 * The Builder's type argument must match this one: DarkModeBottomSheet.
 */
public interface DarkModeBottomSheetSubcomponent extends b_2<DarkModeBottomSheet> {
    public interface Builder extends b_2.a_2<DarkModeBottomSheet> {}
}
