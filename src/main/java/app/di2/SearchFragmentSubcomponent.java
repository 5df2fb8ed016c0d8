package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.search.SearchFragment;

public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
}
