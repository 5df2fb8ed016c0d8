package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment;

public interface BookmarksFragmentSubcomponent extends AndroidInjector<BookmarksFragment> {
    interface Builder extends AndroidInjector.Factory<BookmarksFragment> {
    }
}
