/*
 * Binds a catalog-style screen layout whose root is a CoordinatorLayout. bind takes an already
 * inflated root view, looks up each required child by resource id, and hands them all to the
 * private constructor, which stores them in final fields. Lookups run in a fixed order and stop at
 * the first absent id, so only that one id is reported in the NullPointerException, by its full
 * resource name. Callers reach the views only through the public fields and getRoot, and must call
 * bind once the layout exists; nothing here inflates views or follows later changes to the
 * hierarchy.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/** Binding component */
public final class CatalogScreenBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy: the same object bind received, cast to CoordinatorLayout. It is
   * also stored a second time as mainLayout.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView titleText;

  /**
   * Not looked up by id: bind assigns the root itself here, so mainLayout is the same object as
   * getRoot() for every instance.
   */
  @NonNull public final CoordinatorLayout mainLayout;

  @NonNull public final AppCompatImageView leftIcon;

  @NonNull public final AppCompatImageView rightIcon;

  /**
   * Cast to the EmptyRecyclerView class. A view of another class under empty_recycler_view makes
   * bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull public final EmptyRecyclerView emptyRecyclerView;

  @NonNull public final AppCompatTextView captionText;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final AppCompatTextView infoText;

  @NonNull public final AppCompatTextView priceText;

  @NonNull public final AppCompatTextView oldPriceText;

  @NonNull public final AppCompatTextView ratingText;

  @NonNull public final AppCompatTextView counterText;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final ConstraintLayout footerLayout;

  @NonNull public final StateViewFlipper stateFlipper;

  @NonNull public final ConstraintLayout bottomLayout;

  @NonNull public final LinearLayout bottomBar;

  @NonNull public final MaterialButton primaryButton;

  @NonNull public final MaterialButton secondaryButton;

  @NonNull public final MaterialButton tertiaryButton;

  /**
   * Private so that instances come only from bind, which supplies non-null views after checking
   * each lookup. Every field is final and assigned once here.
   */
  private CatalogScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar,
      @NonNull TextView titleText,
      @NonNull CoordinatorLayout mainLayout,
      @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon,
      @NonNull EmptyRecyclerView emptyRecyclerView,
      @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView subtitleText,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView oldPriceText,
      @NonNull AppCompatTextView ratingText,
      @NonNull AppCompatTextView counterText,
      @NonNull FrameLayout contentFrame,
      @NonNull ConstraintLayout footerLayout,
      @NonNull StateViewFlipper stateFlipper,
      @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout bottomBar,
      @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.mainLayout = mainLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.emptyRecyclerView = emptyRecyclerView;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.refreshLayout = refreshLayout;
    this.infoText = infoText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.ratingText = ratingText;
    this.counterText = counterText;
    this.contentFrame = contentFrame;
    this.footerLayout = footerLayout;
    this.stateFlipper = stateFlipper;
    this.bottomLayout = bottomLayout;
    this.bottomBar = bottomBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  /**
   * Returns the root stored at bind time. The ViewBinding interface lets generic code reach the
   * layout root without knowing this class.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first required view that is missing.
    int id;
    // This labeled block can only be left normally through its return, so the code after it runs
    // solely through a break, with id naming the lookup that came back null.
    missingId:
    {
      // The lookup order differs from the field order and decides which id is reported when
      // several are missing. With both app_bar and toolbar absent, the break happens at app_bar
      // and toolbar is never searched.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched by id, and this cast comes after five
      // lookups. A root that is not a CoordinatorLayout but holds app_bar, the three buttons and
      // title_text throws ClassCastException here, while a missing app_bar is still reported as a
      // missing id first.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.left_icon;
      AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.empty_recycler_view;
      EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emptyRecyclerView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      AppCompatTextView oldPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      AppCompatTextView ratingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      AppCompatTextView counterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // toolbar is checked late even though it is the second field, so a layout lacking both
      // toolbar and counter_text reports counter_text.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Only null results lead to the missing-view report. A view under state_flipper that is not
      // a StateViewFlipper fails the cast with ClassCastException instead.
      id = R.id.state_flipper;
      StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is cast again for the stored rootView. The identical cast for mainLayout has
      // already succeeded on the same object, so this one cannot fail.
      return new CatalogScreenBinding(
          (CoordinatorLayout) rootView,
          appBar,
          toolbar,
          titleText,
          mainLayout,
          leftIcon,
          rightIcon,
          emptyRecyclerView,
          captionText,
          subtitleText,
          refreshLayout,
          infoText,
          priceText,
          oldPriceText,
          ratingText,
          counterText,
          contentFrame,
          footerLayout,
          stateFlipper,
          bottomLayout,
          bottomBar,
          primaryButton,
          secondaryButton,
          tertiaryButton);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing toolbar yields a message ending in ":id/toolbar". This local shares its name with
    // the block label, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent required view to the caller. Nothing catches it here, so it propagates
    // out of bind and no partial binding is produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
