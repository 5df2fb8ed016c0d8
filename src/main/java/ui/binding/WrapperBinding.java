/*
 * Wraps a linear layout whose one child, content, is itself bound as an ImageTextBinding. bind
 * therefore checks the content view and then its image and label.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class WrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextBinding content;

  private WrapperBinding(@NonNull LinearLayout rootView, @NonNull ImageTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapperBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // A content view missing its image or label throws from ImageTextBinding.bind, naming that
      // inner ID rather than content. The content view must also be a LinearLayout.
      ImageTextBinding binding_content = ImageTextBinding.bind(content);

      // The outer root must be a LinearLayout too.
      return new WrapperBinding((LinearLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
