/*
 * Binds a filter panel layout with a LinearLayout root. bind finds eight required children by id
 * in a fixed order and stops at the first null one, reporting it by resource name in a
 * NullPointerException. Otherwise the private constructor stores every view in a final public
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/** Binding component */
public final class FilterPanelBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Filled from the second_container id, not from an id matching this field's name.
   */
  @NonNull public final ConstraintLayout contentLayout;

  /**
   * Filled from the first_container id.
   */
  @NonNull public final LinearLayoutCompat filtersLayout;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final LinearLayoutCompat tabsLayout;

  @NonNull public final Toolbar toolbar;

  @NonNull public final AppCompatTextView footerText;

  @NonNull public final AppCompatImageView iconImage;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private FilterPanelBinding(
      @NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayoutCompat filtersLayout,
      @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText,
      @NonNull LinearLayoutCompat tabsLayout,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView footerText,
      @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.filtersLayout = filtersLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tabsLayout = tabsLayout;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first required view that is missing.
    int id;
    missingId:
    {
      // The search starts with filter_icon_image even though iconImage is the last field. When
      // several ids are absent, the earliest one in this sequence is the one reported.
      id = R.id.filter_icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.filter_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the other text and icon ids here, toolbar carries no filter_ prefix, and
      // CatalogScreenBinding and ProfileHeaderBinding search the same id.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.filter_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayoutCompat filtersLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      // A view under second_container that is not a ConstraintLayout fails the cast with
      // ClassCastException, which skips the missing-view report below.
      id = R.id.second_container;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      LinearLayoutCompat tabsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.filter_footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so a root of another type
      // surfaces as ClassCastException only when every child was found.
      return new FilterPanelBinding(
          (LinearLayout) rootView,
          contentLayout,
          filtersLayout,
          subtitleText,
          titleText,
          tabsLayout,
          toolbar,
          footerText,
          iconImage);
    }
    // Reached only through a break, so id names the first missing view. For example, a layout
    // without tabs_layout produces a message ending in ":id/tabs_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
