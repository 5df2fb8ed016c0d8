/*
 * Holds a constraint layout's two text views and two image views. inflate creates the layout under
 * a required parent and passes its root to bind. bind looks up the four children in order and
 * either returns a binding holding all of them or throws naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ImageView iconStart, @NonNull ImageView iconEnd) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload here. parent is always needed: it supplies the root's layout
   * params, and it is what attachToParent adds the root to.
   */
  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, which is what bind
    // needs; when attachToParent is true, the root is added afterwards.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // After a break, id holds the child searched last. For example, a row with no subtitle view
    // stops with id equal to R.id.item_subtitle, and the two icons are never searched.
    missingId: {
      id = R.id.item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemBinding((ConstraintLayout) rootView, title, subtitle, iconStart, iconEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
