package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

/**
 * Binds fragment_feedback: the toolbar header, the title, the name, email and question fields with
 * their input layouts, and the send button.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewToolbarHeaderBinding includedBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputLayout textInputLayoutQuestion;

  @NonNull
  public final TextInputEditText editTextQuestion;

  @NonNull
  public final StatefulMaterialButton button;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ViewToolbarHeaderBinding includedBinding, @NonNull TextView titleText,
      @NonNull TextInputLayout textInputLayoutName, @NonNull TextInputEditText editTextName,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputLayout textInputLayoutQuestion, @NonNull TextInputEditText editTextQuestion,
      @NonNull StatefulMaterialButton button) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
    this.textInputLayoutName = textInputLayoutName;
    this.editTextName = editTextName;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.editTextEmail = editTextEmail;
    this.textInputLayoutQuestion = textInputLayoutQuestion;
    this.editTextQuestion = editTextQuestion;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedBinding;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      ViewToolbarHeaderBinding includedBindingBinding = ViewToolbarHeaderBinding.bind(includedBinding);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutQuestion;
      TextInputLayout textInputLayoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutQuestion == null) {
        break missingId;
      }

      id = R.id.editTextQuestion;
      TextInputEditText editTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuestion == null) {
        break missingId;
      }

      id = R.id.button;
      StatefulMaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((LinearLayout) rootView, includedBindingBinding, titleText,
          textInputLayoutName, editTextName, textInputLayoutEmail, editTextEmail,
          textInputLayoutQuestion, editTextQuestion, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
