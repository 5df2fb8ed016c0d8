package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.cynetro.chitaigorod.R;

/**
 * Binds fragment_dialog_order_cancel: the reason field and the cancel and close buttons.
 */
public final class FragmentDialogOrderCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextDialog;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  private FragmentDialogOrderCancelBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editTextDialog, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.editTextDialog = editTextDialog;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogOrderCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTextDialog;
      TextInputEditText editTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialog == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new FragmentDialogOrderCancelBinding((LinearLayout) rootView, editTextDialog, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
