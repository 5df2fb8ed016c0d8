package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment;

public interface FavouritesFragmentSubcomponent extends AndroidInjector<FavouritesFragment> {
    interface Builder extends AndroidInjector.Factory<FavouritesFragment> {
    }
}
