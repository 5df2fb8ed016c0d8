package ru.cynetro.chitaigorod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/**
 * Server popup (dialog or bottom banner): the clickable image block and the container of its first
 * button.
 */
public final class FragmentDialogPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout popupLL;

  @NonNull
  public final ImageView popupIv;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final Button primaryButton;

  private FragmentDialogPopupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout popupLL,
      @NonNull ImageView popupIv, @NonNull FrameLayout itemLayout, @NonNull Button primaryButton) {
    this.rootView = rootView;
    this.popupLL = popupLL;
    this.popupIv = popupIv;
    this.itemLayout = itemLayout;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_ll;
      LinearLayout popupLL = ViewBindings.findChildViewById(rootView, id);
      if (popupLL == null) {
        break missingId;
      }

      id = R.id.popup_iv;
      ImageView popupIv = ViewBindings.findChildViewById(rootView, id);
      if (popupIv == null) {
        break missingId;
      }

      id = R.id.item_layout;
      FrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new FragmentDialogPopupBinding((FrameLayout) rootView, popupLL, popupIv, itemLayout,
          primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
