/*
 * Binds the main screen layout, whose root is a StateViewFlipper, and exposes a toolbar with
 * title, header, badge and counter texts, a list, a pager, a scroll area, a footer, a divider, a
 * progress container and a retry button. bind checks thirteen child ids in a fixed order. The
 * first one missing stops the search and is reported in a NullPointerException. The returned
 * instance keeps each found view in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final StateViewFlipper rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * flipper is the root cast to StateViewFlipper, so it is the same object getRoot() returns.
   */
  @NonNull
  public final StateViewFlipper flipper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  private MainScreenBinding(@NonNull StateViewFlipper rootView,
      @NonNull MaterialButton retryButton, @NonNull TextView headerText,
      @NonNull FrameLayout progressContainer, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout footerLayout,
      @NonNull StateViewFlipper flipper, @NonNull Toolbar toolbar, @NonNull TextView badgeText,
      @NonNull TextView counterText, @NonNull View divider, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.headerText = headerText;
    this.progressContainer = progressContainer;
    this.toolbarTitle = toolbarTitle;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.flipper = flipper;
    this.toolbar = toolbar;
    this.badgeText = badgeText;
    this.counterText = counterText;
    this.divider = divider;
    this.pager = pager;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first absent id is reported. If both
      // retry_button and pager are missing, the message names retry_button.
      id = R.id.retry_button;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The toolbar title is found under the id named title, not under a toolbar-specific id, so a
      // layout change must keep that id on the AppCompatTextView.
      id = R.id.title;
      AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This cast needs no lookup and cannot leave the block. A root of another type throws
      // ClassCastException here, after the first eight lookups have already succeeded.
      StateViewFlipper flipper = (StateViewFlipper) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View with no cast, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // rootView and flipper receive the same object; the first is reached through getRoot(), the
      // second through the public field.
      return new MainScreenBinding((StateViewFlipper) rootView, retryButton, headerText,
          progressContainer, toolbarTitle, recyclerView, emptyText, scrollView, footerLayout,
          flipper, toolbar, badgeText, counterText, divider, pager);
    }
    // getResourceName expands the numeric id into a "package:id/name" string, so a missing
    // recycler_view is reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
