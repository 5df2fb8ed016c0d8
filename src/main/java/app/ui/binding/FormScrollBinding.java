/*
 * Binds a form screen rooted in a LinearLayoutCompat: a stateful button, two checkboxes with their
 * frames, text views, three guidelines, four edit fields with their input layouts, a scroll view,
 * a view flipper and an included toolbar layout. bind looks up every child in a fixed sequence and
 * stops at the first one that is absent, throwing with that id's resource name. When all lookups
 * succeed, the included toolbar's root is handed to AppBarToolbarBinding.bind, and the nested
 * binding is stored beside the plain views. Instances exist only once this full sequence has
 * completed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up by R.id.formButton, so the field name and the layout id differ.
   */
  @NonNull
  public final StatefulMaterialButton button;

  @NonNull
  public final AppCompatCheckBox checkBox1;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final AppCompatCheckBox checkBox2;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  /**
   * Guidelines are required just like the visible children, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatEditText edit1;

  @NonNull
  public final AppCompatEditText edit2;

  @NonNull
  public final AppCompatEditText edit3;

  @NonNull
  public final AppCompatEditText edit4;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Looked up by R.id.formLinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Looked up by R.id.formTextView.
   */
  @NonNull
  public final AppCompatTextView textView;

  /**
   * Looked up by R.id.formViewFlipper.
   */
  @NonNull
  public final StateViewFlipper viewFlipper;

  @NonNull
  public final TextInputLayout layout1;

  @NonNull
  public final TextInputLayout layout2;

  @NonNull
  public final TextInputLayout layout3;

  @NonNull
  public final TextInputLayout layout4;

  /**
   * A nested binding built from the include's root view, rather than a View itself; its children
   * are reached through this object.
   */
  @NonNull
  public final AppBarToolbarBinding includedBinding;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; the arguments
   * follow the field order.
   */
  private FormScrollBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StatefulMaterialButton button, @NonNull AppCompatCheckBox checkBox1,
      @NonNull FrameLayout frame1, @NonNull AppCompatCheckBox checkBox2,
      @NonNull FrameLayout frame2, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull AppCompatEditText edit1,
      @NonNull AppCompatEditText edit2, @NonNull AppCompatEditText edit3,
      @NonNull AppCompatEditText edit4, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView textView,
      @NonNull StateViewFlipper viewFlipper, @NonNull TextInputLayout layout1,
      @NonNull TextInputLayout layout2, @NonNull TextInputLayout layout3,
      @NonNull TextInputLayout layout4, @NonNull AppBarToolbarBinding includedBinding) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox1 = checkBox1;
    this.frame1 = frame1;
    this.checkBox2 = checkBox2;
    this.frame2 = frame2;
    this.text1 = text1;
    this.text2 = text2;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.viewFlipper = viewFlipper;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the missing child, and
    // no later lookups are attempted.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent only the first one in this
      // sequence is reported.
      id = R.id.formButton;
      StatefulMaterialButton button = (StatefulMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      AppCompatCheckBox checkBox1 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.frame1;
      FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      AppCompatCheckBox checkBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.frame2;
      FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.edit1;
      AppCompatEditText edit1 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      AppCompatEditText edit2 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      AppCompatEditText edit3 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      AppCompatEditText edit4 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.formLinearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.formTextView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.formViewFlipper;
      StateViewFlipper viewFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.layout1;
      TextInputLayout layout1 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      TextInputLayout layout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      TextInputLayout layout3 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      TextInputLayout layout4 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.includedBinding;
      // Fetched as a plain View because it is the root of an included layout, whose own children
      // are resolved by the nested binding below.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs only after every direct child has been found. Anything this call throws propagates
      // out of the method unchanged and does not pass through the missing-view message below.
      AppBarToolbarBinding binding_includedBinding = AppBarToolbarBinding.bind(includedBinding);

      // Casting the root throws ClassCastException if the layout's root is not a
      // LinearLayoutCompat, rather than producing the missing-view error.
      return new FormScrollBinding((LinearLayoutCompat) rootView, button, checkBox1, frame1,
          checkBox2, frame2, text1, text2, guideline1, guideline2, guideline3, edit1, edit2, edit3,
          edit4, scrollView, linearLayout, textView, viewFlipper, layout1, layout2, layout3, layout4,
          binding_includedBinding);
    }
    // For example, if edit3 is absent, the steps through edit2 succeed, id is R.id.edit3 when the
    // break happens, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
