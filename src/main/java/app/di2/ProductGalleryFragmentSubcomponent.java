package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.product.gallery.ProductGalleryFragment;

/**
 * Binds AndroidInjector to ProductGalleryFragment; its Factory adds nothing beyond the base.
 */
public interface ProductGalleryFragmentSubcomponent extends AndroidInjector<ProductGalleryFragment> {
    interface Factory extends AndroidInjector.Factory<ProductGalleryFragment> {
    }
}
