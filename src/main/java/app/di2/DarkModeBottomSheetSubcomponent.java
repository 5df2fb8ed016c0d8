/*
 * Declares the dagger.android injector for DarkModeBottomSheet and the nested factory that creates
 * one per instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.darkmode.DarkModeBottomSheet;

public interface DarkModeBottomSheetSubcomponent extends AndroidInjector<DarkModeBottomSheet> {
    public interface Builder extends AndroidInjector.Factory<DarkModeBottomSheet> {}
}
