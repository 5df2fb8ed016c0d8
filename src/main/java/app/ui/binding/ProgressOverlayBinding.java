/*
 * Binds an inflated overlay rooted in a ConstraintLayout. bind finds five icons, a progress bar,
 * and a message container with its text by id, in that order, and hands them with the root to the
 * private constructor. No field besides rootView holds the root; every other field comes from a
 * lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.cynetro.chitaigorod.R;

public final class ProgressOverlayBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final ProgressBar progressBar;

  public final LinearLayout messageContainer;

  public final TextView messageText;

  private ProgressOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout messageContainer, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.progressBar = progressBar;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any null check lands after this block at the throw, with id naming the missing
    // view.
    missingId: {
      id = R.id.icon_one;
      // The cast runs before the null check, so a view with this id but another type throws
      // ClassCastException rather than the message below.
      ImageView iconOne = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only once all children have been
      // found.
      return new ProgressOverlayBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree,
          iconFour, iconFive, progressBar, messageContainer, messageText);
    }
    // For example, with icon_one to icon_five present but no progress_bar, id still holds
    // progress_bar's id, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
