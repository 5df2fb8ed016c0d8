package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment;

/**
 * Binds AndroidInjector to WantToReadCollectionDetailFragment and declares no further members.
 */
public interface WantToReadCollectionDetailFragmentSubcomponent extends AndroidInjector<WantToReadCollectionDetailFragment> {
    interface Factory extends AndroidInjector.Factory<WantToReadCollectionDetailFragment> {
    }
}
