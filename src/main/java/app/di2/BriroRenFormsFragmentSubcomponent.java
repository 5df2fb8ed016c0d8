package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.briroRen.forms.BriroRenFormsFragment;

public interface BriroRenFormsFragmentSubcomponent extends AndroidInjector<BriroRenFormsFragment> {
    interface Builder extends AndroidInjector.Factory<BriroRenFormsFragment> {
    }
}
