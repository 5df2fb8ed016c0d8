package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.suggestIdea.SuggestIdeaFragment;

/**
 * Binds BaseComponent to SuggestIdeaFragment; its Factory adds nothing beyond the base.
 */
public interface SuggestIdeaFragmentSubcomponent extends BaseComponent<SuggestIdeaFragment> {
    interface Factory extends BaseComponent.Factory<SuggestIdeaFragment> {
    }
}
