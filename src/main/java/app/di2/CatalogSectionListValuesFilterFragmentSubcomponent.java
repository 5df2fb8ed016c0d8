package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionListValuesFilterFragment;

/**
 * Binds BaseComponent to CatalogSectionListValuesFilterFragment and declares no further members.
 */
public interface CatalogSectionListValuesFilterFragmentSubcomponent extends BaseComponent<CatalogSectionListValuesFilterFragment> {
    interface Factory extends BaseComponent.Factory<CatalogSectionListValuesFilterFragment> {
    }
}
