package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

/**
 * Binds location_item_big: a pick point row with its logo, its name and its address.
 */
public final class ImageLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView title;

  private ImageLabelBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.icon = (ImageView) views[0];
    this.caption = (TextView) views[1];
    this.title = (TextView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.icon,
      R.id.caption,
      R.id.title
  };

  @NonNull
  public static ImageLabelBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ImageLabelBinding((LinearLayout) rootView, views);
  }
}
