package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.faq.faqAnswer.FaqAnswerFragment;

public interface FaqAnswerFragmentSubcomponent extends AndroidInjector<FaqAnswerFragment> {
    interface Builder extends AndroidInjector.Factory<FaqAnswerFragment> {
    }
}
