package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.product.gallery.ProductGalleryFragment;

/**
 * Binds BaseComponent to ProductGalleryFragment; its Factory adds nothing beyond the base.
 */
public interface ProductGalleryFragmentSubcomponent extends BaseComponent<ProductGalleryFragment> {
    interface Factory extends BaseComponent.Factory<ProductGalleryFragment> {
    }
}
