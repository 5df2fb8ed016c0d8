package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;

public interface BookAsGiftBottomSheetSubcomponent extends AndroidInjector<BookAsGiftBottomSheet> {
    interface Factory extends AndroidInjector.Factory<BookAsGiftBottomSheet> {
    }
}
