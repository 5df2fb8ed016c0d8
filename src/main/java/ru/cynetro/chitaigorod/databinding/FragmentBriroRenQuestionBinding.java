package ru.cynetro.chitaigorod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_book_watch_question: one quiz question: toolbar, progress, texts, the answer list and the per-type inputs (owls, slider, number, e-mail, comment), the state flipper and the next button.
 */
public final class FragmentBriroRenQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemQuizOwlsBinding firstBlock;

  @NonNull
  public final ItemQuizSliderBinding secondBlock;

  @NonNull
  public final EditText editTextNumberQuiz;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout layoutTextComment;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final Button submitButton;

  private FragmentBriroRenQuestionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView, @NonNull ItemQuizOwlsBinding firstBlock, @NonNull ItemQuizSliderBinding secondBlock, @NonNull EditText editTextNumberQuiz, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout layoutTextComment, @NonNull TextInputEditText nameInput, @NonNull StateViewFlipper stateFlipper, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.editTextNumberQuiz = editTextNumberQuiz;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.layoutTextComment = layoutTextComment;
    this.nameInput = nameInput;
    this.stateFlipper = stateFlipper;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBriroRenQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_watch_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBriroRenQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.firstBlock;
      View firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }
      ItemQuizOwlsBinding binding_firstBlock = ItemQuizOwlsBinding.bind(firstBlock);
      id = R.id.secondBlock;
      View secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }
      ItemQuizSliderBinding binding_secondBlock = ItemQuizSliderBinding.bind(secondBlock);
      id = R.id.editTextNumberQuiz;
      EditText editTextNumberQuiz = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberQuiz == null) {
        break missingId;
      }
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.layoutTextComment;
      TextInputLayout layoutTextComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextComment == null) {
        break missingId;
      }
      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = R.id.stateFlipper;
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new FragmentBriroRenQuestionBinding((LinearLayout) rootView, toolbar, progressBar, titleText, subtitleText, recyclerView, binding_firstBlock, binding_secondBlock, editTextNumberQuiz, emailLayout, emailInput, layoutTextComment, nameInput, stateFlipper, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
