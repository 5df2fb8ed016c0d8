package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.reserves.list.ReservesListFragment;

public interface ReservesListFragmentSubcomponent extends AndroidInjector<ReservesListFragment> {
    interface Factory extends AndroidInjector.Factory<ReservesListFragment> {
    }
}
