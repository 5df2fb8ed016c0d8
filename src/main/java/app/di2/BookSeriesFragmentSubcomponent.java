package app.di2;

import injector.BaseComponent;

import ru.cynetro.chitaigorod.ui.bookSeries.BookSeriesFragment;

/**
 * Binds BaseComponent to BookSeriesFragment; its Factory adds nothing beyond the base.
 */
public interface BookSeriesFragmentSubcomponent extends BaseComponent<BookSeriesFragment> {
    interface Factory extends BaseComponent.Factory<BookSeriesFragment> {
    }
}
