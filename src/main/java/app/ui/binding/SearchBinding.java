/*
 * Binds a search screen whose root is a LinearLayout, holding three image views, an edit text, an
 * inner ConstraintLayout, a title text, a toolbar and a state flipper. bind looks them up one by
 * one in a fixed order, mostly by literal id and the toolbar by R.id.toolbar. It either returns a
 * fully populated binding or throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView searchIcon;

  public final AppCompatEditText searchInput;

  /**
   * A ConstraintLayout nested in the tree, distinct from the LinearLayout root that getRoot
   * returns.
   */
  public final ConstraintLayout container;

  public final AppCompatImageView micIcon;

  public final AppCompatImageView clearIcon;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final StateViewFlipper stateFlipper;

  private SearchBinding(LinearLayout rootView, AppCompatImageView searchIcon,
      AppCompatEditText searchInput, ConstraintLayout container, AppCompatImageView micIcon,
      AppCompatImageView clearIcon, TextView titleText, Toolbar toolbar,
      StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.container = container;
    this.micIcon = micIcon;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.stateFlipper = stateFlipper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error: with both the input and the title missing, the break after the
    // input lookup fires first, so id holds the input's literal and the title is never searched.
    missingId: {
      id = 2131362246;
      AppCompatImageView searchIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131362249;
      // A view under this id that is not an AppCompatEditText or a subclass makes the cast throw
      // ClassCastException, which escapes bind instead of the missing-view exception.
      AppCompatEditText searchInput = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362469;
      ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362758;
      AppCompatImageView micIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = 2131362864;
      AppCompatImageView clearIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131363478;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363666;
      StateViewFlipper stateFlipper = (StateViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast here is the last point
      // at which bind can fail on this path.
      return new SearchBinding((LinearLayout) rootView, searchIcon, searchInput, container,
          micIcon, clearIcon, titleText, toolbar, stateFlipper);
    }
    // The message carries the resource name of the failing id rather than the raw number, and the
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
