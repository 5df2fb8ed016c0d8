package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.feedback.FeedbackFragment;

public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {
    interface Builder extends AndroidInjector.Factory<FeedbackFragment> {
    }
}
