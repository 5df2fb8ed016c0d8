package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.KVPBottomSheet;

public interface KVPBottomSheetSubcomponent extends AndroidInjector<KVPBottomSheet> {
    interface Factory extends AndroidInjector.Factory<KVPBottomSheet> {
    }
}
