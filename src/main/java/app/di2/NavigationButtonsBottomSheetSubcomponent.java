package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.dashboard.navigationButtons.NavigationButtonsBottomSheet;

public interface NavigationButtonsBottomSheetSubcomponent extends AndroidInjector<NavigationButtonsBottomSheet> {
    interface Factory extends AndroidInjector.Factory<NavigationButtonsBottomSheet> {
    }
}
