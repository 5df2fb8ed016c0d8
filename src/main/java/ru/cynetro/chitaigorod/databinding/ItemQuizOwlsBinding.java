package ru.cynetro.chitaigorod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

/**
 * Binds item_quiz_owls: the quiz's five-owl rating row, each owl an image over its label.
 */
public final class ItemQuizOwlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView owl1Image;

  @NonNull
  public final TextView owl1Text;

  @NonNull
  public final ImageView owl2Image;

  @NonNull
  public final TextView owl2Text;

  @NonNull
  public final ImageView owl3Image;

  @NonNull
  public final TextView owl3Text;

  @NonNull
  public final ImageView owl4Image;

  @NonNull
  public final TextView owl4Text;

  @NonNull
  public final ImageView owl5Image;

  @NonNull
  public final TextView owl5Text;

  private ItemQuizOwlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView owl1Image, @NonNull TextView owl1Text, @NonNull ImageView owl2Image, @NonNull TextView owl2Text, @NonNull ImageView owl3Image, @NonNull TextView owl3Text, @NonNull ImageView owl4Image, @NonNull TextView owl4Text, @NonNull ImageView owl5Image, @NonNull TextView owl5Text) {
    this.rootView = rootView;
    this.owl1Image = owl1Image;
    this.owl1Text = owl1Text;
    this.owl2Image = owl2Image;
    this.owl2Text = owl2Text;
    this.owl3Image = owl3Image;
    this.owl3Text = owl3Text;
    this.owl4Image = owl4Image;
    this.owl4Text = owl4Text;
    this.owl5Image = owl5Image;
    this.owl5Text = owl5Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizOwlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quiz_owls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizOwlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.owl1Image;
      ImageView owl1Image = ViewBindings.findChildViewById(rootView, id);
      if (owl1Image == null) {
        break missingId;
      }
      id = R.id.owl1Text;
      TextView owl1Text = ViewBindings.findChildViewById(rootView, id);
      if (owl1Text == null) {
        break missingId;
      }
      id = R.id.owl2Image;
      ImageView owl2Image = ViewBindings.findChildViewById(rootView, id);
      if (owl2Image == null) {
        break missingId;
      }
      id = R.id.owl2Text;
      TextView owl2Text = ViewBindings.findChildViewById(rootView, id);
      if (owl2Text == null) {
        break missingId;
      }
      id = R.id.owl3Image;
      ImageView owl3Image = ViewBindings.findChildViewById(rootView, id);
      if (owl3Image == null) {
        break missingId;
      }
      id = R.id.owl3Text;
      TextView owl3Text = ViewBindings.findChildViewById(rootView, id);
      if (owl3Text == null) {
        break missingId;
      }
      id = R.id.owl4Image;
      ImageView owl4Image = ViewBindings.findChildViewById(rootView, id);
      if (owl4Image == null) {
        break missingId;
      }
      id = R.id.owl4Text;
      TextView owl4Text = ViewBindings.findChildViewById(rootView, id);
      if (owl4Text == null) {
        break missingId;
      }
      id = R.id.owl5Image;
      ImageView owl5Image = ViewBindings.findChildViewById(rootView, id);
      if (owl5Image == null) {
        break missingId;
      }
      id = R.id.owl5Text;
      TextView owl5Text = ViewBindings.findChildViewById(rootView, id);
      if (owl5Text == null) {
        break missingId;
      }
      return new ItemQuizOwlsBinding((LinearLayout) rootView, owl1Image, owl1Text, owl2Image, owl2Text, owl3Image, owl3Text, owl4Image, owl4Text, owl5Image, owl5Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
