package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.chitaigorod.R;

/**
 * Binds fragment_thank_you: the toolbar, the delivery date line, the partner banner, the rate-app image and the go-home button.
 */
public final class FragmentThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView textViewOrderDeliveryDate;

  @NonNull
  public final ImageView flocktoryImageView;

  @NonNull
  public final ImageView rateAppImageView;

  @NonNull
  public final MaterialButton buttonGoHome;

  private FragmentThankYouBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.toolbar = (MaterialToolbar) views[0];
    this.textViewOrderDeliveryDate = (TextView) views[1];
    this.flocktoryImageView = (ImageView) views[2];
    this.rateAppImageView = (ImageView) views[3];
    this.buttonGoHome = (MaterialButton) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.toolbar,
      R.id.text_view_order_delivery_date,
      R.id.flocktory_image_view,
      R.id.rate_app_image_view,
      R.id.button_go_home
  };

  @NonNull
  public static FragmentThankYouBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentThankYouBinding((LinearLayout) rootView, views);
  }
}
