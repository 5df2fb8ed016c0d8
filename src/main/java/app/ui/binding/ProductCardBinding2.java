/*
 * Turns a card layout rooted in a ConstraintLayout into typed fields: a button, an image, several
 * text views, a nested ConstraintLayout and a ComposeView. bind checks the nine children in a
 * fixed order, leaves the labelled block at the first missing one and reports its resource name.
 * When all nine are present, it casts the root and calls the private constructor, which stores
 * each reference unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.chitaigorod.R;

public final class ProductCardBinding2 implements ViewBinding {
  /**
   * Holds the same object as the view given to bind. It is a different object from contentLayout,
   * which is a child found by id.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final MaterialButton button;

  @NonNull public final AppCompatImageView imageView;

  @NonNull public final AppCompatTextView titleText;

  /**
   * Looked up by R.id.wrapperLayout; the field name does not match the id.
   */
  @NonNull public final ConstraintLayout contentLayout;

  /**
   * Looked up by R.id.wrapperLayoutComposeView; a ComposeView hosts Jetpack Compose content inside
   * this view hierarchy.
   */
  @NonNull public final ComposeView composeView;

  /**
   * A plain TextView, while the other text fields are AppCompatTextView; each field's declared
   * type must match what the layout holds at its id.
   */
  @NonNull public final TextView labelView;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView priceText;

  @NonNull public final AppCompatTextView actionText;

  private ProductCardBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton button, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull ComposeView composeView, @NonNull TextView labelView,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView actionText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.imageView = imageView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.labelView = labelView;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductCardBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById is generic, so if the view at an id has a type other than the declared
      // one, the assignment throws ClassCastException rather than taking the missing-view path.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wrapperLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The ComposeView is checked after the wrapper layout, so if both are absent, only
      // wrapperLayout is reported.
      id = R.id.wrapperLayoutComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after the nine lookups pass, so a wrong root
      // type surfaces here and not as a missing id.
      return new ProductCardBinding2((ConstraintLayout) rootView, button, imageView, titleText,
          contentLayout, composeView, labelView, subtitleText, priceText, actionText);
    }
    // id still holds the failing lookup; for example, R.id.priceText when only the price view is
    // absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
