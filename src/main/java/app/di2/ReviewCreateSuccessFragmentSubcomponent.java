package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateSuccessFragment;

public interface ReviewCreateSuccessFragmentSubcomponent extends AndroidInjector<ReviewCreateSuccessFragment> {
    interface Factory extends AndroidInjector.Factory<ReviewCreateSuccessFragment> {
    }
}
