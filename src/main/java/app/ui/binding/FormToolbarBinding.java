/*
 * Binds a ConstraintLayout toolbar header containing a barrier, a button, two image views, a title
 * container, two text views and a Toolbar. bind checks eight children one by one, stops at the
 * first absent ID and throws a NullPointerException that names it. Only when all eight exist does
 * it cast the root and build the binding. Field names do not always match the IDs they come from:
 * icon is read from dropdown_image_view and subtitleText from title_toolbarWithoutLine.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

public final class FormToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  private FormToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton button, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout container, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.icon = icon;
    this.container = container;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormToolbarBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the throw after the block can name whichever lookup failed
    // first.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This lookup uses a literal resource ID; if it fails, the message is still built from that
      // same number through getResourceName.
      id = 2131362315;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dropdown_image_view;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Looked up from rootView like every other field, not through container.
      id = R.id.form_title_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The TextView with ID title_toolbarWithoutLine is stored as subtitleText, so a rename on
      // either side must keep this pairing.
      id = R.id.title_toolbarWithoutLine;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the NullPointerException below.
      return new FormToolbarBinding((ConstraintLayout) rootView, barrier, button, icon, container,
          closeIcon, titleText, subtitleText, toolbar);
    }
    // For example, if iconClose is absent but the five earlier views exist, id equals
    // R.id.iconClose and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
