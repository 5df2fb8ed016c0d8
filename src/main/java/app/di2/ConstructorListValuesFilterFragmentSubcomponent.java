package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.constructor.ConstructorListValuesFilterFragment;

/**
 * Binds BaseComponent to ConstructorListValuesFilterFragment and declares no further members.
 */
public interface ConstructorListValuesFilterFragmentSubcomponent extends BaseComponent<ConstructorListValuesFilterFragment> {
    interface Factory extends BaseComponent.Factory<ConstructorListValuesFilterFragment> {
    }
}
