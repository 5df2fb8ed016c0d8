package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment;

/**
 * Binds BaseComponent to CatalogSectionFragment; its Factory adds nothing beyond the base.
 */
public interface CatalogSectionFragmentSubcomponent extends BaseComponent<CatalogSectionFragment> {
    interface Factory extends BaseComponent.Factory<CatalogSectionFragment> {
    }
}
