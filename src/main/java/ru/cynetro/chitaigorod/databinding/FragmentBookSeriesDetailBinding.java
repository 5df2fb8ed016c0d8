package ru.cynetro.chitaigorod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.AspectRatioImageView;
import ru.cynetro.chitaigorod.ui.views.HeaderSpecialOfferView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_book_series_detail: the collapsing app bar with the series image (or the plain
 * backing shown without one), its toolbar and
 * the two title headers (in the toolbar and floating under the image), the product list and the
 * state flipper around it.
 */
public final class FragmentBookSeriesDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AspectRatioImageView imageViewBookSeriesDetail;

  @NonNull
  public final View layoutNoImage;

  @NonNull
  public final Toolbar toolbarBookSeriesDetail;

  @NonNull
  public final HeaderSpecialOfferView toolbarHeaderView;

  @NonNull
  public final HeaderSpecialOfferView headerViewFloat;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBookSeriesDetailBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.appBarLayout = required(rootView, R.id.appBarLayout);
    this.imageViewBookSeriesDetail = required(rootView, R.id.imageViewBookSeriesDetail);
    this.layoutNoImage = required(rootView, R.id.layoutNoImage);
    this.toolbarBookSeriesDetail = required(rootView, R.id.toolbarBookSeriesDetail);
    this.toolbarHeaderView = required(rootView, R.id.toolbarHeaderView);
    this.headerViewFloat = required(rootView, R.id.headerViewFloat);
    this.stateFlipper = required(rootView, R.id.stateFlipper);
    this.recyclerView = required(rootView, R.id.recyclerView);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  private static <T extends View> T required(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static FragmentBookSeriesDetailBinding bind(@NonNull View rootView) {
    return new FragmentBookSeriesDetailBinding((CoordinatorLayout) rootView);
  }
}
