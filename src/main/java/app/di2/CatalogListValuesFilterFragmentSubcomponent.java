package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.catalog.CatalogListValuesFilterFragment;

/**
 * Binds BaseComponent to CatalogListValuesFilterFragment and declares no further members.
 */
public interface CatalogListValuesFilterFragmentSubcomponent extends BaseComponent<CatalogListValuesFilterFragment> {
    interface Factory extends BaseComponent.Factory<CatalogListValuesFilterFragment> {
    }
}
