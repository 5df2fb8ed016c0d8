package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reviewList.ReviewListFragment;

public interface ReviewListFragmentSubcomponent extends AndroidInjector<ReviewListFragment> {
    interface Factory extends AndroidInjector.Factory<ReviewListFragment> {
    }
}
