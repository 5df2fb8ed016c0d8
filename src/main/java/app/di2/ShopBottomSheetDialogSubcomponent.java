package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.sellario.dialog.ShopBottomSheetDialog;

public interface ShopBottomSheetDialogSubcomponent extends AndroidInjector<ShopBottomSheetDialog> {
    interface Factory extends AndroidInjector.Factory<ShopBottomSheetDialog> {
    }
}
