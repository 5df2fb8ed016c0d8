package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.ExpressDeliveryBottomSheet;

public interface ExpressDeliveryBottomSheetSubcomponent extends AndroidInjector<ExpressDeliveryBottomSheet> {
    interface Factory extends AndroidInjector.Factory<ExpressDeliveryBottomSheet> {
    }
}
