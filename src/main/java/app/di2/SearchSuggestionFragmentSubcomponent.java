package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.searchSuggestion.SearchSuggestionFragment;

public interface SearchSuggestionFragmentSubcomponent extends AndroidInjector<SearchSuggestionFragment> {
    interface Factory extends AndroidInjector.Factory<SearchSuggestionFragment> {
    }
}
