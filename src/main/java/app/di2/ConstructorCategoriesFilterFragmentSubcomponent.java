package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorCategoriesFilterFragment;

/**
 * Binds BaseComponent to ConstructorCategoriesFilterFragment and declares no further members.
 */
public interface ConstructorCategoriesFilterFragmentSubcomponent extends BaseComponent<ConstructorCategoriesFilterFragment> {
    interface Factory extends BaseComponent.Factory<ConstructorCategoriesFilterFragment> {
    }
}
