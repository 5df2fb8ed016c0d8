package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.SimpleTextBottomSheet;

public interface SimpleTextBottomSheetSubcomponent extends AndroidInjector<SimpleTextBottomSheet> {
    interface Factory extends AndroidInjector.Factory<SimpleTextBottomSheet> {
    }
}
