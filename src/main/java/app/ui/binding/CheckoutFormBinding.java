/*
 * Turns a form screen rooted in a StateViewFlipper into typed fields: six text inputs, six
 * TextInputLayouts, three labels, four guidelines, a scroll view, a submit button and an included
 * toolbar binding. bind checks the children one at a time in a fixed order and stops at the first
 * that is absent, reporting its resource name in a NullPointerException. The private constructor
 * is reached only when all twenty-two child lookups have succeeded. The root itself is not looked
 * up by id but cast, and that one object fills two fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class CheckoutFormBinding implements ViewBinding {
  /**
   * Holds the same object as the public flipper field, because both are the view passed to bind.
   */
  @NonNull private final StateViewFlipper rootFlipper;

  @NonNull public final StatefulMaterialButton submitButton;

  /**
   * Guidelines are views inside a ConstraintLayout, so they are found by id like the other
   * children.
   */
  @NonNull public final Guideline firstGuideline;

  @NonNull public final Guideline secondGuideline;

  @NonNull public final Guideline thirdGuideline;

  @NonNull public final Guideline fourthGuideline;

  /**
   * The inputs are stored apart from the TextInputLayouts, and this class does not pair firstInput
   * with inputLayout1 or any input with any layout.
   */
  @NonNull public final AppCompatEditText firstInput;

  @NonNull public final AppCompatEditText secondInput;

  @NonNull public final AppCompatEditText thirdInput;

  @NonNull public final AppCompatEditText fourthInput;

  @NonNull public final AppCompatEditText fifthInput;

  @NonNull public final AppCompatEditText sixthInput;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final TextView thirdLabel;

  /**
   * Public alias of the root: bind casts rootView into this field and does not search for a child
   * with a flipper id.
   */
  @NonNull public final StateViewFlipper flipper;

  @NonNull public final TextInputLayout inputLayout1;

  @NonNull public final TextInputLayout inputLayout2;

  @NonNull public final TextInputLayout inputLayout3;

  @NonNull public final TextInputLayout inputLayout4;

  @NonNull public final TextInputLayout inputLayout5;

  @NonNull public final TextInputLayout inputLayout6;

  /**
   * Wraps the child with id includedLayout through AppBarToolbarBinding.bind.
   */
  @NonNull public final AppBarToolbarBinding includedLayout;

  /**
   * Parameters come in the same order as the fields, and many of them share a type, so a swapped
   * pair of inputs, labels or guidelines would still compile and bind the wrong views.
   */
  private CheckoutFormBinding(@NonNull StateViewFlipper rootFlipper,
      @NonNull StatefulMaterialButton submitButton, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull Guideline thirdGuideline,
      @NonNull Guideline fourthGuideline, @NonNull AppCompatEditText firstInput,
      @NonNull AppCompatEditText secondInput, @NonNull AppCompatEditText thirdInput,
      @NonNull AppCompatEditText fourthInput, @NonNull AppCompatEditText fifthInput,
      @NonNull AppCompatEditText sixthInput, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull NestedScrollView scrollView,
      @NonNull TextView thirdLabel, @NonNull StateViewFlipper flipper,
      @NonNull TextInputLayout inputLayout1, @NonNull TextInputLayout inputLayout2,
      @NonNull TextInputLayout inputLayout3, @NonNull TextInputLayout inputLayout4,
      @NonNull TextInputLayout inputLayout5, @NonNull TextInputLayout inputLayout6,
      @NonNull AppBarToolbarBinding includedLayout) {
    this.rootFlipper = rootFlipper;
    this.submitButton = submitButton;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.scrollView = scrollView;
    this.thirdLabel = thirdLabel;
    this.flipper = flipper;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.inputLayout3 = inputLayout3;
    this.inputLayout4 = inputLayout4;
    this.inputLayout5 = inputLayout5;
    this.inputLayout6 = inputLayout6;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootFlipper;
  }

  @NonNull
  public static CheckoutFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is named in the error.
      id = R.id.submitButton;
      StatefulMaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.thirdGuideline;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = R.id.fourthGuideline;
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

      id = R.id.firstInput;
      AppCompatEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      AppCompatEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      AppCompatEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      AppCompatEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      AppCompatEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      AppCompatEditText sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The cast sits between the lookups: a root that is not a StateViewFlipper throws
      // ClassCastException here, before the six input layouts and the include are checked, so it
      // can hide a later missing id.
      StateViewFlipper flipper = (StateViewFlipper) rootView;

      id = R.id.inputLayout1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = R.id.inputLayout2;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.inputLayout3;
      TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

      id = R.id.inputLayout4;
      TextInputLayout inputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout4 == null) {
        break missingId;
      }

      id = R.id.inputLayout5;
      TextInputLayout inputLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout5 == null) {
        break missingId;
      }

      id = R.id.inputLayout6;
      TextInputLayout inputLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout6 == null) {
        break missingId;
      }

      // An exception from AppBarToolbarBinding.bind propagates out of this method and does not
      // become the missing-view error below.
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_includedLayout = AppBarToolbarBinding.bind(includedLayout);

      // rootView is cast a second time for rootFlipper, so rootFlipper and flipper always refer to
      // one object.
      return new CheckoutFormBinding((StateViewFlipper) rootView, submitButton, firstGuideline,
          secondGuideline, thirdGuideline, fourthGuideline, firstInput, secondInput, thirdInput,
          fourthInput, fifthInput, sixthInput, firstLabel, secondLabel, scrollView, thirdLabel,
          flipper, inputLayout1, inputLayout2, inputLayout3, inputLayout4, inputLayout5,
          inputLayout6, binding_includedLayout);
    }
    // Reached only through a break; id holds the last value assigned, which is the id whose lookup
    // returned null, and getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here and never returns null, so every public field is set on any binding that
    // bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
