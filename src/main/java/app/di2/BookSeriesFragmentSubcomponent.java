package app.di2;

import dagger.android.AndroidInjector;

import ru.cynetro.chitaigorod.ui.bookSeries.BookSeriesFragment;

/**
 * Binds AndroidInjector to BookSeriesFragment; its Factory adds nothing beyond the base.
 */
public interface BookSeriesFragmentSubcomponent extends AndroidInjector<BookSeriesFragment> {
    interface Factory extends AndroidInjector.Factory<BookSeriesFragment> {
    }
}
