/*
 * Binds a ConstraintLayout root holding an image and a caption text, found by the R.id constants
 * for the icon and the label. bind returns the binding only when both are present; otherwise it
 * throws a NullPointerException naming the first one missing, with the icon checked before the
 * label.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.cynetro.chitaigorod.R;

public final class ImageCaptionBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  private ImageCaptionBinding(ConstraintLayout rootView, AppCompatImageView icon,
      AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageCaptionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_caption_icon;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_caption_label;
      AppCompatTextView label = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; because the root is cast last, a root of another
      // layout type fails here with ClassCastException.
      return new ImageCaptionBinding((ConstraintLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
