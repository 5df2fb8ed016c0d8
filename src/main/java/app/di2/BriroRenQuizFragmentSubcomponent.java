package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment;

public interface BriroRenQuizFragmentSubcomponent extends AndroidInjector<BriroRenQuizFragment> {
    interface Builder extends AndroidInjector.Factory<BriroRenQuizFragment> {
    }
}
