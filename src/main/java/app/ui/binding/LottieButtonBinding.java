/*
 * Binds the three views of the lottie_button layout, a MaterialButton, a LottieAnimationView and a
 * text view, to final fields. Unlike a binding that owns a root of its own, getRoot here returns
 * whatever view was passed to bind, with no cast. That is the caller's parent when inflate is
 * used. bind looks up the three ids in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.chitaigorod.R;

public final class LottieButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView messageText;

  private LottieButtonBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.lottieView = lottieView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is inflated straight into parent, which then serves as the binding's root.
  @NonNull
  public static LottieButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, rather than failing later inside the
    // inflater, because the layout cannot be attached without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; its return value is not kept, since
    // parent is already at hand.
    inflater.inflate(R.layout.lottie_button, parent);
    // The search runs through parent's children from the first, so a view with one of these ids
    // that parent held before this call would be found ahead of the new one.
    return bind(parent);
  }

  @NonNull
  public static LottieButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // rootView is stored as given, so any View type can serve as the root.
      return new LottieButtonBinding(rootView, actionButton, lottieView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
