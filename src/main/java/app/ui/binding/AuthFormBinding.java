/*
 * Holds typed references to the views of the auth form layout: a title, an info text, email and
 * password fields with their input layouts, a loading animation, and three buttons inside a
 * buttons row. A caller either calls inflate, which inflates the layout and then binds it, or
 * passes an already inflated root to bind. bind resolves all eleven children before building the
 * holder, so a built instance never has a null field. A layout lacking any of them fails with a
 * NullPointerException naming the missing id, and the root must be a LinearLayout because bind
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class AuthFormBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast to LinearLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Typed as the app's StatefulMaterialButton rather than MaterialButton, so the view declared at
   * this id must be that class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final StatefulMaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final AppCompatTextView title;

  private AuthFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsLayout,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailTextInput,
      @NonNull AppCompatTextView infoText, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordTextInput,
      @NonNull MaterialButton primaryButton, @NonNull StatefulMaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.emailLayout = emailLayout;
    this.emailTextInput = emailTextInput;
    this.infoText = infoText;
    this.loadingAnimation = loadingAnimation;
    this.passwordLayout = passwordLayout;
    this.passwordTextInput = passwordTextInput;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always receives the
    // layout's own root and not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.auth_form, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; when
    // false, parent only supplies layout params to the inflated root and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // Any failed lookup breaks out of this block, skipping every later lookup and the constructor
    // call, so only the first missing id is ever reported.
    missingId: {
      // The order of lookups only decides which id is named when several children are missing; for
      // example, with both the loading animation and the title absent, the animation's id appears
      // in the message.
      id = R.id.auth_form_loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.auth_form_primary_button;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.auth_form_secondary_button;
      StatefulMaterialButton secondaryButton = (StatefulMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.auth_form_tertiary_button;
      MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.auth_form_email_text_input;
      TextInputEditText emailTextInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.auth_form_password_text_input;
      TextInputEditText passwordTextInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.auth_form_buttons_layout;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.auth_form_info_text;
      AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.auth_form_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.auth_form_email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.auth_form_password_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only after every lookup succeeds, so a layout
      // with a wrong root type and a missing child reports the missing child first.
      return new AuthFormBinding((LinearLayout) rootView, buttonsLayout, emailLayout,
          emailTextInput, infoText, loadingAnimation, passwordLayout, passwordTextInput,
          primaryButton, secondaryButton, tertiaryButton, title);
    }
    // id still holds the value set just before the lookup that returned null; getResourceName
    // turns it into the package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
