/*
 * Binds a screen whose root is a CoordinatorLayout and exposes a ComposeView, header and badge
 * texts, an info block with icon, caption and action button, and a nested footer binding. bind
 * checks seven child ids in order, then hands the footer view to FourTextBinding.bind and keeps
 * the result. Any missing id ends in a NullPointerException naming it, so a returned instance has
 * every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This holds the same object as rootView; it is exposed publicly, while rootView is reached only
   * through getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FourTextBinding footer;

  private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ComposeView composeView,
      @NonNull AppCompatTextView headerText, @NonNull TextView badgeText,
      @NonNull ConstraintLayout infoLayout, @NonNull ImageView iconImage,
      @NonNull TextView captionText, @NonNull Button actionButton, @NonNull FourTextBinding footer) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.composeView = composeView;
    this.headerText = headerText;
    this.badgeText = badgeText;
    this.infoLayout = infoLayout;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.actionButton = actionButton;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with a
      // ClassCastException before any id is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.screen_compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.screen_header_text;
      AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.screen_badge_text;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.screen_icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.screen_action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer;
      // The footer is fetched as a plain View with no cast, because its children are resolved by a
      // separate binding rather than by this class.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // This call runs only after the footer was found. Any exception it throws propagates
      // straight out of bind instead of reaching the missing-id throw below.
      FourTextBinding binding_footer = FourTextBinding.bind(footer);

      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, coordinator, composeView,
          headerText, badgeText, infoLayout, iconImage, captionText, actionButton, binding_footer);
    }
    // Only the first missing id in lookup order is reported. For example, if both
    // screen_badge_text and caption_text are absent, the message names screen_badge_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
