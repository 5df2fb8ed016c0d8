/*
 * Holds the nine views of the button_card layout as final fields, so callers reach each view
 * without searching again. inflate creates the layout and hands its new root to bind. bind can
 * also be called on its own for a root that was inflated elsewhere. bind looks up each child id in
 * a fixed order and either builds the binding from all of them or throws on the first id that is
 * absent. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.chitaigorod.R;

public final class ButtonCardBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView labelTv;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Found by id among the root's descendants in bind, so it is a nested container held apart from
   * rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout buttonCard;

  @NonNull
  public final AppCompatTextView subtitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ButtonCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView labelTv,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout buttonCard,
      @NonNull AppCompatTextView subtitleTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.ivIcon = ivIcon;
    this.labelTv = labelTv;
    this.ivImage = ivImage;
    this.buttonCard = buttonCard;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent, when given, only supplies layout params for the new root;
    // the add happens below if the caller asks for it. If attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root rather than parent, whichever way attachToParent is set.
    return bind(root);
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // Declared outside the block, so after a break it still holds the id of the lookup that
    // failed, and the code after the block can name that view.
    int id;
    missingId: {
      id = R.id.primaryButton;
      // findChildViewById returns null when no view under rootView has the id. Each result is
      // checked before the next lookup, so a missing view stops the search and later ids are never
      // searched.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.labelTv;
      AppCompatTextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.buttonCard;
      ConstraintLayout buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      AppCompatTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ButtonCardBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          ivIcon, labelTv, ivImage, buttonCard, subtitleTv, titleTv);
    }
    // Example: if primaryButton and secondaryButton are found but ivIcon is not, id still equals
    // R.id.ivIcon, getResourceName turns it into its full package:type/entry name, and that name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
