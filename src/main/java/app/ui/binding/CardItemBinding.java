/*
 * Binds a card layout whose root is a MaterialCardView and exposes its menu button, content
 * layout, thumbnail and two text views as typed fields. Callers either inflate the layout through
 * inflate, which then calls bind, or pass an existing view straight to bind. bind checks five
 * child ids in a fixed order and throws on the first one it cannot find, so a returned instance
 * always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton menuButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView thumbnailImage,
      @NonNull MaterialCardView cardView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.contentLayout = contentLayout;
    this.thumbnailImage = thumbnailImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // On a miss, the break skips the return and falls through to the throw below with id still set
    // to the missing view. On success, the method returns from inside the block.
    missingId: {
      id = R.id.menu_button;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.card_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // cardView is the root cast to MaterialCardView, so it is the same object getRoot() returns.
      // It is taken between lookups but does not depend on them; a root of another type fails here
      // with a ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.card_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardItemBinding((MaterialCardView) rootView, menuButton, contentLayout,
          thumbnailImage, cardView, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form. For example, a
    // missing card_title_text yields a message ending in ":id/card_title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent supply layout params while
    // keeping control of when the view is added.
    View root = inflater.inflate(R.layout.view_card_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
