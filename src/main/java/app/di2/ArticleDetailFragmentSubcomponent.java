package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailFragment;

public interface ArticleDetailFragmentSubcomponent extends AndroidInjector<ArticleDetailFragment> {
    interface Factory extends AndroidInjector.Factory<ArticleDetailFragment> {
    }
}
