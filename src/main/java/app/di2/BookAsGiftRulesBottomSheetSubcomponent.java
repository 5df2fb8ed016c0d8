package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftRulesBottomSheet;

public interface BookAsGiftRulesBottomSheetSubcomponent extends AndroidInjector<BookAsGiftRulesBottomSheet> {
    interface Factory extends AndroidInjector.Factory<BookAsGiftRulesBottomSheet> {
    }
}
