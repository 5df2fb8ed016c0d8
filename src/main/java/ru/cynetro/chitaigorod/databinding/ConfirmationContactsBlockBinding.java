package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.chitaigorod.R;

/**
 * Binds confirmation_contacts_block: the checkout's contacts section (name, phone and e-mail, error).
 */
public final class ConfirmationContactsBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactsTitleTv;

  @NonNull
  public final MaterialButton selectContactsBtn;

  @NonNull
  public final TextView changeContactsTv;

  @NonNull
  public final TextView contactsNameTv;

  @NonNull
  public final TextView contactsInfoTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final TextView errorDescriptionTv;

  private ConfirmationContactsBlockBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.contactsTitleTv = (TextView) views[0];
    this.selectContactsBtn = (MaterialButton) views[1];
    this.changeContactsTv = (TextView) views[2];
    this.contactsNameTv = (TextView) views[3];
    this.contactsInfoTv = (TextView) views[4];
    this.errorTitleTv = (TextView) views[5];
    this.errorDescriptionTv = (TextView) views[6];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private static final int[] IDS = {
      R.id.contacts_title_tv,
      R.id.select_contacts_btn,
      R.id.change_contacts_tv,
      R.id.contacts_name_tv,
      R.id.contacts_info_tv,
      R.id.error_title_tv,
      R.id.error_description_tv
  };

  @NonNull
  public static ConfirmationContactsBlockBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ConfirmationContactsBlockBinding((LinearLayout) rootView, views);
  }
}
