package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.cloudPayment.CVCInfoBottomSheet;

public interface CVCInfoBottomSheetSubcomponent extends AndroidInjector<CVCInfoBottomSheet> {
    interface Factory extends AndroidInjector.Factory<CVCInfoBottomSheet> {
    }
}
