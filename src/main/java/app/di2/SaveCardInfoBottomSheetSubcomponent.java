package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.cloudPayment.SaveCardInfoBottomSheet;

public interface SaveCardInfoBottomSheetSubcomponent extends AndroidInjector<SaveCardInfoBottomSheet> {
    interface Factory extends AndroidInjector.Factory<SaveCardInfoBottomSheet> {
    }
}
