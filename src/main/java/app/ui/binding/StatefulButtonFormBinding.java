/*
 * Binds a form with a LinearLayout root: a StatefulMaterialButton, a plain edit text, two
 * TextInputEditTexts, three TextInputLayouts, a title text and an included toolbar layout. bind
 * resolves these in a fixed order and throws naming the first missing id. When it reaches the
 * include, it first finds the include's root and then passes it to AppBarToolbarBinding.bind, so
 * the toolbar's views are reached through a nested binding. The title text is checked only after
 * that nested bind has finished.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

/**
 * Built only by bind, so every field refers to a view that was found under the root.
 */
public final class StatefulButtonFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatefulMaterialButton button;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * The two TextInputEditText fields are found by their own ids; bind does not derive them from
   * the TextInputLayouts.
   */
  @NonNull
  public final TextInputEditText firstInputEdit;

  @NonNull
  public final TextInputEditText secondInputEdit;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  /**
   * A nested binding rather than a View; it wraps the root of the included layout.
   */
  @NonNull
  public final AppBarToolbarBinding includedBinding;

  @NonNull
  public final AppCompatTextView titleText;

  private StatefulButtonFormBinding(@NonNull LinearLayout rootView,
      @NonNull StatefulMaterialButton button, @NonNull AppCompatEditText editText,
      @NonNull TextInputEditText firstInputEdit, @NonNull TextInputEditText secondInputEdit,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
      @NonNull TextInputLayout thirdLayout, @NonNull AppBarToolbarBinding includedBinding,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.firstInputEdit = firstInputEdit;
    this.secondInputEdit = secondInputEdit;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatefulButtonFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing child.
    int id;
    missingId: {
      // Order matters for error reporting: with several children absent, only the first in this
      // sequence is named.
      id = R.id.button;
      StatefulMaterialButton button = (StatefulMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.firstInputEdit;
      TextInputEditText firstInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInputEdit == null) {
        break missingId;
      }

      id = R.id.secondInputEdit;
      TextInputEditText secondInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInputEdit == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      TextInputLayout thirdLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.includedBinding;
      // Fetched as a plain View because it is the root of the included layout, whose children the
      // nested bind resolves.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs before the titleText check, so anything this call throws propagates first, even if
      // titleText is also missing.
      AppBarToolbarBinding binding_includedBinding = AppBarToolbarBinding.bind(includedBinding);

      // id is reassigned after the nested bind, so a missing titleText is reported as
      // R.id.titleText.
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new StatefulButtonFormBinding((LinearLayout) rootView, button, editText,
          firstInputEdit, secondInputEdit, firstLayout, secondLayout, thirdLayout,
          binding_includedBinding, titleText);
    }
    // For example, if secondLayout is missing, the break happens with id equal to
    // R.id.secondLayout, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
