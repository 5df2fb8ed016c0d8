/*
 * Finds the title, subtitle, icon and frame children of an inflated card and keeps them in one
 * object. bind searches for them in a fixed order and either returns a binding with every field
 * set or throws, naming the first child it could not find.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  private CardInfoBinding(@NonNull CardView rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ImageView icon, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // When a lookup fails, id still holds the ID that was being searched, so the error below names
    // exactly that child. A successful pass returns from inside the block.
    missingId: {
      id = R.id.card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a CardView; otherwise ClassCastException follows even
      // when all four children exist.
      return new CardInfoBinding((CardView) rootView, title, subtitle, icon, container);
    }
    // getResourceName gives the readable package:type/entry form of the ID. For example, if both
    // subtitle and icon are absent, only the subtitle is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
