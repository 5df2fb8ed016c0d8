/*
 * Binds a search field layout, a ConstraintLayout holding an edit text, a StatefulImageButton and
 * a title text. bind looks them up in that order. It returns an instance only when all three are
 * present, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulImageButton;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final StatefulImageButton clearButton;

  @NonNull
  public final AppCompatTextView titleText;

  private SearchFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchField, @NonNull StatefulImageButton clearButton,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.clearButton = clearButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // A break from this block skips the return below, so the throw after it runs only on a miss,
    // with id set to the failed lookup.
    missingId: {
      id = R.id.search_field;
      AppCompatEditText searchField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.clear_button;
      // The view under clear_button must be a StatefulImageButton or a subclass; a plain button
      // there fails the cast.
      StatefulImageButton clearButton = (StatefulImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The title is looked up under search_title_text, not a generic title id, so renaming it in
      // the layout breaks binding here.
      id = R.id.search_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchFieldBinding((ConstraintLayout) rootView, searchField, clearButton,
          titleText);
    }
    // For example, a missing search_title_text produces a message ending in
    // ":id/search_title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
