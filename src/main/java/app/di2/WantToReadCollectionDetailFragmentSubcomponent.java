package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment;

/**
 * Binds BaseComponent to WantToReadCollectionDetailFragment and declares no further members.
 */
public interface WantToReadCollectionDetailFragmentSubcomponent extends BaseComponent<WantToReadCollectionDetailFragment> {
    interface Factory extends BaseComponent.Factory<WantToReadCollectionDetailFragment> {
    }
}
