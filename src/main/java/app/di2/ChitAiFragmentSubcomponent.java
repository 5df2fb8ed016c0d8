package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.chitAi.ChitAiFragment;

/**
 * Binds AndroidInjector to ChitAiFragment; its Factory adds nothing beyond the base.
 */
public interface ChitAiFragmentSubcomponent extends AndroidInjector<ChitAiFragment> {
    interface Factory extends AndroidInjector.Factory<ChitAiFragment> {
    }
}
