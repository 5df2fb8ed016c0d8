/*
 * Holds typed references to the views of a collapsing product screen whose root is a
 * CoordinatorLayout: an app bar, a collapsing toolbar, two header-offer views, a cover image, a
 * frame, a recycler, a toolbar and a state flipper. bind looks up nine children by literal id in
 * order and aborts at the first missing one with a NullPointerException naming it. The root itself
 * is exposed twice, through getRoot and through the coordinator field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.cynetro.chitaigorod.ui.views.AspectRatioImageView;
import ru.cynetro.chitaigorod.ui.views.HeaderSpecialOfferView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class CollapsingProductBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same view class as stickyHeaderOffer but found under a different id, so the two fields refer
   * to distinct views.
   */
  public final HeaderSpecialOfferView headerOffer;

  public final AspectRatioImageView coverImage;

  public final FrameLayout frame;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final HeaderSpecialOfferView stickyHeaderOffer;

  /**
   * Refers to the same object as rootView; it is not searched for but taken directly from the view
   * passed to bind.
   */
  public final CoordinatorLayout coordinator;

  public final StateViewFlipper stateFlipper;

  private CollapsingProductBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, HeaderSpecialOfferView headerOffer,
      AspectRatioImageView coverImage, FrameLayout frame, RecyclerView recyclerView,
      Toolbar toolbar, HeaderSpecialOfferView stickyHeaderOffer, CoordinatorLayout coordinator,
      StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerOffer = headerOffer;
    this.coverImage = coverImage;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.stickyHeaderOffer = stickyHeaderOffer;
    this.coordinator = coordinator;
    this.stateFlipper = stateFlipper;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CollapsingProductBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order, and the first null breaks out with id set to that lookup. When
    // several views are missing, only the earliest in this sequence is reported.
    missingId: {
      id = 2131362208;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362440;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362718;
      HeaderSpecialOfferView headerOffer = (HeaderSpecialOfferView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerOffer == null) {
        break missingId;
      }

      id = 2131362756;
      AspectRatioImageView coverImage = (AspectRatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362826;
      FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131363182;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363577;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363578;
      HeaderSpecialOfferView stickyHeaderOffer = (HeaderSpecialOfferView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderOffer == null) {
        break missingId;
      }

      // This cast sits between the sticky-offer lookup and the flipper lookup, so a root that is
      // not a CoordinatorLayout throws ClassCastException here, before the flipper's presence is
      // checked. The root cannot be looked up like the others because findChildViewById searches
      // only the root's descendants.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131363667;
      StateViewFlipper stateFlipper = (StateViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object, so
      // getRoot() and coordinator are identical.
      return new CollapsingProductBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          headerOffer, coverImage, frame, recyclerView, toolbar, stickyHeaderOffer, coordinator,
          stateFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
