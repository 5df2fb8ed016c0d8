/*
 * Turns a row layout rooted in a ConstraintLayout into five image views and five text views. bind
 * looks each one up by id, all images first and then all texts, and leaves at the first absent
 * view with its resource name in the exception. Only a complete set reaches the private
 * constructor, after the root has been cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class FeatureRowBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * Field names differ from the layout ids: iconViewN comes from R.id.imageViewN and labelN from
   * R.id.textViewN, so renaming an id in the layout means changing the lookup in bind, not the
   * field.
   */
  @NonNull public final AppCompatImageView iconView1;

  @NonNull public final AppCompatImageView iconView2;

  @NonNull public final AppCompatImageView iconView3;

  @NonNull public final AppCompatImageView iconView4;

  @NonNull public final AppCompatImageView iconView5;

  @NonNull public final TextView label1;

  @NonNull public final TextView label2;

  @NonNull public final TextView label3;

  @NonNull public final TextView label4;

  @NonNull public final TextView label5;

  /**
   * All image parameters share one type and all text parameters share another, so only the
   * argument order ties each field to its id; swapping two arguments still compiles.
   */
  private FeatureRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconView1, @NonNull AppCompatImageView iconView2,
      @NonNull AppCompatImageView iconView3, @NonNull AppCompatImageView iconView4,
      @NonNull AppCompatImageView iconView5, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5) {
    this.rootLayout = rootLayout;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FeatureRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Images are checked before texts, so if both imageView3 and textView1 are absent, the error
      // names imageView3.
      id = R.id.imageView1;
      AppCompatImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
      if (iconView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView iconView5 = ViewBindings.findChildViewById(rootView, id);
      if (iconView5 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // The cast comes after all ten lookups, so a root of another type fails with
      // ClassCastException only when every child exists.
      return new FeatureRowBinding((ConstraintLayout) rootView, iconView1, iconView2, iconView3,
          iconView4, iconView5, label1, label2, label3, label4, label5);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
