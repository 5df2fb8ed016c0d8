/*
 * Gives typed, ready-made access to the views of one row layout so callers can skip repeated id
 * lookups. The static bind method looks up each required child under the given root in a fixed
 * order. It either returns an immutable instance holding all of them or throws, naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout innerLayout;

  private ActionRowBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull LinearLayout itemLayout, @NonNull AppCompatImageView iconView,
      @NonNull ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.itemLayout = itemLayout;
    this.iconView = iconView;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Each failed lookup breaks out of this labeled block and so skips the return. Code after the
    // block therefore runs only on a miss, with id still holding the view that was missing.
    missingId: {
      id = R.id.primary_button;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // innerLayout is the root itself cast again, so innerLayout and getRoot() refer to the same
      // object.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      return new ActionRowBinding((ConstraintLayout) rootView, primaryButton, itemLayout, iconView,
          innerLayout);
    }
    // If primary_button and icon_view are both absent, the search stops at primary_button. The
    // message then names only that view, as a full resource name ending in ":id/primary_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
