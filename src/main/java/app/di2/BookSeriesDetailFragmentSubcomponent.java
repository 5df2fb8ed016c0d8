package app.di2;

import dagger.android.AndroidInjector;
import ru.cynetro.chitaigorod.ui.bookSeriesDetail.BookSeriesDetailFragment;

public interface BookSeriesDetailFragmentSubcomponent extends AndroidInjector<BookSeriesDetailFragment> {
    interface Factory extends AndroidInjector.Factory<BookSeriesDetailFragment> {
    }
}
