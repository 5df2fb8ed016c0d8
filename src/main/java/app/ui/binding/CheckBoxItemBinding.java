/*
 * Binds a FrameLayout row holding a check box and a text label, either by inflating the
 * check_box_item layout first or by wrapping a view that already exists. inflate feeds its new
 * root into bind, which finds both children by ID and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  private CheckBoxItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull FrameLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching, so the returned view is the layout root rather than the parent, and bind runs on
    // that root.
    View root = inflater.inflate(R.layout.check_box_item, parent, false);
    if (attachToParent) {
      // Attaches by hand only when asked; with attachToParent true the row is appended as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a FrameLayout fails with
      // ClassCastException only if checkBox was found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CheckBoxItemBinding((FrameLayout) rootView, checkBox, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
