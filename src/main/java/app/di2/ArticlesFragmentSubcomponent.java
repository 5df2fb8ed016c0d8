package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;

public interface ArticlesFragmentSubcomponent extends AndroidInjector<ArticlesFragment> {
    interface Factory extends AndroidInjector.Factory<ArticlesFragment> {
    }
}
