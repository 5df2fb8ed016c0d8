package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds checkout_form as the profile edit form: the toolbar header, the state flipper, the surname,
 * name, middle name, birthday and email fields with their input layouts, the phone field, the
 * policy label, the SMS attempt text, the continue button and the how-to-delete link.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewToolbarHeaderBinding includedLayout;

  @NonNull
  public final StateViewFlipper flipper;

  @NonNull
  public final TextInputLayout textInputLayoutProfileSurname;

  @NonNull
  public final TextInputEditText editProfileSurname;

  @NonNull
  public final TextInputLayout textInputLayoutProfileName;

  @NonNull
  public final TextInputEditText editProfileName;

  @NonNull
  public final TextInputLayout textInputLayoutProfileMiddleName;

  @NonNull
  public final TextInputEditText editProfileMiddleName;

  @NonNull
  public final TextInputLayout textInputLayoutProfileBirthday;

  @NonNull
  public final TextInputEditText editProfileBirthday;

  @NonNull
  public final TextInputLayout textInputLayoutProfileEmail;

  @NonNull
  public final TextInputEditText editProfileEmail;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView smsAttemptTV;

  @NonNull
  public final MaterialButton buttonProfileContinue;

  @NonNull
  public final TextView howToDeleteProfileTV;

  private FragmentEditProfileBinding(@NonNull LinearLayout rootView, @NonNull ViewToolbarHeaderBinding includedLayout, @NonNull StateViewFlipper flipper, @NonNull TextInputLayout textInputLayoutProfileSurname, @NonNull TextInputEditText editProfileSurname, @NonNull TextInputLayout textInputLayoutProfileName, @NonNull TextInputEditText editProfileName, @NonNull TextInputLayout textInputLayoutProfileMiddleName, @NonNull TextInputEditText editProfileMiddleName, @NonNull TextInputLayout textInputLayoutProfileBirthday, @NonNull TextInputEditText editProfileBirthday, @NonNull TextInputLayout textInputLayoutProfileEmail, @NonNull TextInputEditText editProfileEmail, @NonNull TextInputEditText fifthInput, @NonNull TextView firstLabel, @NonNull TextView smsAttemptTV, @NonNull MaterialButton buttonProfileContinue, @NonNull TextView howToDeleteProfileTV) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.flipper = flipper;
    this.textInputLayoutProfileSurname = textInputLayoutProfileSurname;
    this.editProfileSurname = editProfileSurname;
    this.textInputLayoutProfileName = textInputLayoutProfileName;
    this.editProfileName = editProfileName;
    this.textInputLayoutProfileMiddleName = textInputLayoutProfileMiddleName;
    this.editProfileMiddleName = editProfileMiddleName;
    this.textInputLayoutProfileBirthday = textInputLayoutProfileBirthday;
    this.editProfileBirthday = editProfileBirthday;
    this.textInputLayoutProfileEmail = textInputLayoutProfileEmail;
    this.editProfileEmail = editProfileEmail;
    this.fifthInput = fifthInput;
    this.firstLabel = firstLabel;
    this.smsAttemptTV = smsAttemptTV;
    this.buttonProfileContinue = buttonProfileContinue;
    this.howToDeleteProfileTV = howToDeleteProfileTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ViewToolbarHeaderBinding includedLayoutBinding = ViewToolbarHeaderBinding.bind(includedLayout);

      id = R.id.flipper;
      StateViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProfileSurname;
      TextInputLayout textInputLayoutProfileSurname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProfileSurname == null) {
        break missingId;
      }

      id = R.id.editProfileSurname;
      TextInputEditText editProfileSurname = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSurname == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProfileName;
      TextInputLayout textInputLayoutProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProfileName == null) {
        break missingId;
      }

      id = R.id.editProfileName;
      TextInputEditText editProfileName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProfileMiddleName;
      TextInputLayout textInputLayoutProfileMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProfileMiddleName == null) {
        break missingId;
      }

      id = R.id.editProfileMiddleName;
      TextInputEditText editProfileMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileMiddleName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProfileBirthday;
      TextInputLayout textInputLayoutProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProfileBirthday == null) {
        break missingId;
      }

      id = R.id.editProfileBirthday;
      TextInputEditText editProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBirthday == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProfileEmail;
      TextInputLayout textInputLayoutProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProfileEmail == null) {
        break missingId;
      }

      id = R.id.editProfileEmail;
      TextInputEditText editProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmail == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextInputEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.smsAttemptTV;
      TextView smsAttemptTV = ViewBindings.findChildViewById(rootView, id);
      if (smsAttemptTV == null) {
        break missingId;
      }

      id = R.id.buttonProfileContinue;
      MaterialButton buttonProfileContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileContinue == null) {
        break missingId;
      }

      id = R.id.howToDeleteProfileTV;
      TextView howToDeleteProfileTV = ViewBindings.findChildViewById(rootView, id);
      if (howToDeleteProfileTV == null) {
        break missingId;
      }

      return new FragmentEditProfileBinding((LinearLayout) rootView, includedLayoutBinding, flipper, textInputLayoutProfileSurname, editProfileSurname, textInputLayoutProfileName, editProfileName, textInputLayoutProfileMiddleName, editProfileMiddleName, textInputLayoutProfileBirthday, editProfileBirthday, textInputLayoutProfileEmail, editProfileEmail, fifthInput, firstLabel, smsAttemptTV, buttonProfileContinue, howToDeleteProfileTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
