/*
 * Exposes the views of a registration form in a ConstraintLayout: a barrier, a stateful submit
 * button, phone, name and email inputs with their layouts, a progress bar, a recycler, a toolbar,
 * two texts, a state flipper and two nested bindings. bind looks up fifteen children in order and
 * wraps two of them in their own binding types on the spot. It throws a NullPointerException
 * naming the first id whose view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class RegistrationFormBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final StatefulMaterialButton submitButton;

  public final EditText phoneInput;

  public final TextInputEditText nameInput;

  public final TextInputEditText emailInput;

  /**
   * Holds a nested binding, created in bind from the child view found for this slot, rather than
   * the view itself.
   */
  public final FeatureRowBinding firstBlock;

  public final SeekBarInfoBinding secondBlock;

  public final TextInputLayout nameLayout;

  public final TextInputLayout emailLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final StateViewFlipper stateFlipper;

  private RegistrationFormBinding(ConstraintLayout rootView, Barrier barrier,
      StatefulMaterialButton submitButton, EditText phoneInput, TextInputEditText nameInput,
      TextInputEditText emailInput, FeatureRowBinding firstBlock, SeekBarInfoBinding secondBlock,
      TextInputLayout nameLayout, TextInputLayout emailLayout, ProgressBar progressBar,
      RecyclerView recyclerView, Toolbar toolbar, TextView titleText, TextView subtitleText,
      StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.stateFlipper = stateFlipper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegistrationFormBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup assigns id first, so a break leaves it on the failing view. For example, if the
    // barrier and the submit button exist but the phone input does not, the message names the
    // phone input's id and nothing after it is searched.
    missingId: {
      id = 2131362237;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362330;
      StatefulMaterialButton submitButton = (StatefulMaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362585;
      EditText phoneInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362587;
      TextInputEditText nameInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362588;
      TextInputEditText emailInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362785;
      // Kept as a plain View because it only serves as the root handed to FeatureRowBinding.bind;
      // the null check comes first so the nested bind never receives null.
      View firstBlock = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }
      // The nested binding is built at once, before secondBlock or any later id is checked.
      // Whatever FeatureRowBinding.bind does with this view happens even if a later lookup then
      // fails and no RegistrationFormBinding is returned.
      FeatureRowBinding binding_firstBlock = FeatureRowBinding.bind(firstBlock);

      id = 2131362786;
      View secondBlock = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }
      // The second nested block follows the same pattern through SeekBarInfoBinding; both nested
      // bindings are passed to the constructor in place of their raw views.
      SeekBarInfoBinding binding_secondBlock = SeekBarInfoBinding.bind(secondBlock);

      id = 2131362835;
      TextInputLayout nameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131362836;
      TextInputLayout emailLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131363164;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363180;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike most lookups here, this one uses the R.id.toolbar constant. Other binding classes
      // search for the same constant in their own roots, which works because each lookup is
      // confined to the given root's children.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363601;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363624;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363669;
      StateViewFlipper stateFlipper = (StateViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      // The root cast happens only after all fifteen lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException, not as a missing view.
      return new RegistrationFormBinding((ConstraintLayout) rootView, barrier, submitButton,
          phoneInput, nameInput, emailInput, binding_firstBlock, binding_secondBlock, nameLayout,
          emailLayout, progressBar, recyclerView, toolbar, titleText, subtitleText, stateFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
