/*
 * Binds a ConstraintLayout-rooted search bar to typed references for three children found by
 * integer ids: an AppCompatEditText held in clearButton, a StatefulImageButton and an
 * AppCompatTextView. The caller inflates the layout and passes its root to bind, which requires
 * all three children and the ConstraintLayout root before it returns a holder.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.ui.views.StatefulImageButton;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds an AppCompatEditText despite its name, and the cast in bind requires that class at its
   * id; callers get an editable field here, not a button type.
   */
  @NonNull
  public final AppCompatEditText clearButton;

  /**
   * The app's StatefulImageButton; the cast requires the view at this id to be exactly that class
   * or a subclass.
   */
  @NonNull
  public final StatefulImageButton searchIcon;

  @NonNull
  public final AppCompatTextView stateText;

  private SearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText clearButton, @NonNull StatefulImageButton searchIcon,
      @NonNull AppCompatTextView stateText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // A failed lookup breaks to the throw after this block, leaving id at the value that was not
    // found.
    missingId: {
      // Lookups run in ascending id order, so when clearButton and stateText are both missing,
      // clearButton's id is the one reported.
      id = 2131362580;
      AppCompatEditText clearButton = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131362747;
      StatefulImageButton searchIcon = (StatefulImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131363488;
      AppCompatTextView stateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new SearchBarBinding((ConstraintLayout) rootView, clearButton, searchIcon, stateText);
    }
    // The literal id is turned into a resource name from the root's resources so the exception
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
