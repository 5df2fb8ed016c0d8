package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateFragment;

public interface ReviewCreateFragmentSubcomponent extends AndroidInjector<ReviewCreateFragment> {
    interface Factory extends AndroidInjector.Factory<ReviewCreateFragment> {
    }
}
