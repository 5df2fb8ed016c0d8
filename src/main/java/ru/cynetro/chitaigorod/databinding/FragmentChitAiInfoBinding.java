package ru.cynetro.chitaigorod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

/**
 * Binds fragment_chit_ai_info: the AI recommendations info page (toolbar, logo, texts, button).
 */
public final class FragmentChitAiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button goToRecommendsBtn;

  private FragmentChitAiInfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView logoImage, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Button goToRecommendsBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.goToRecommendsBtn = goToRecommendsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChitAiInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chit_ai_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChitAiInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.goToRecommendsBtn;
      Button goToRecommendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToRecommendsBtn == null) {
        break missingId;
      }
      return new FragmentChitAiInfoBinding((LinearLayout) rootView, toolbar, logoImage, subtitleText, titleText, goToRecommendsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
