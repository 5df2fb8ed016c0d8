/*
 * Holds a SwitchCompat and an AcqTextFieldView inside a linear layout. bind finds them in that
 * order and throws naming the first one absent. PaymentFormBinding calls it for its switch field
 * block.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.acquiring.sdk.smartfield.AcqTextFieldView;

import ru.cynetro.chitaigorod.R;

public final class SwitchFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat saveCardSwitch;

  @NonNull
  public final AcqTextFieldView textField;

  private SwitchFieldBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat saveCardSwitch, @NonNull AcqTextFieldView textField) {
    this.rootView = rootView;
    this.saveCardSwitch = saveCardSwitch;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchFieldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.save_card_switch;
      // The found view must be a SwitchCompat or a subclass; otherwise the generic lookup's cast
      // throws ClassCastException.
      SwitchCompat saveCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveCardSwitch == null) {
        break missingId;
      }

      id = R.id.text_field;
      AcqTextFieldView textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // Reached only when both children were found; the root must be a LinearLayout.
      return new SwitchFieldBinding((LinearLayout) rootView, saveCardSwitch, textField);
    }
    // For example, a layout with the switch but no text field reaches here with id equal to
    // R.id.text_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
