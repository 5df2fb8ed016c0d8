package bookseries;

import app.bookseries2.BookSeriesAdapter;
import ru.cynetro.chitaigorod.ui.bookSeriesDetail.BookSeriesDetailFragment;
import share.ShareHelper;
import specialoffer.SpecialOfferDetailToolbarBinder;

/**
 * Sets the series screen's adapter, toolbar binder and share helper.
 */
public final class BookSeriesDetailFragmentMembersInjector {
  public static void injectBookListAdapter(BookSeriesDetailFragment instance, BookSeriesAdapter value) {
    instance.bookSeriesDetailAdapter = value;
  }

  public static void injectPresenter(BookSeriesDetailFragment instance, SpecialOfferDetailToolbarBinder value) {
    instance.specialOfferDetailToolbarHelper = value;
  }

  public static void injectShareHelper(BookSeriesDetailFragment instance, ShareHelper value) {
    instance.shareHelper = value;
  }
}
