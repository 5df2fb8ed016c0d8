package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.suggestIdea.SuggestIdeaFragment;

/**
 * Binds AndroidInjector to SuggestIdeaFragment; its Factory adds nothing beyond the base.
 */
public interface SuggestIdeaFragmentSubcomponent extends AndroidInjector<SuggestIdeaFragment> {
    interface Factory extends AndroidInjector.Factory<SuggestIdeaFragment> {
    }
}
