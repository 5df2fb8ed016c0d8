package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_bonus_card: the toolbar and, inside the state flipper, the card number field and
 * its barcode image.
 */
public final class FragmentSeldeNexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final EditText seldeNexNumberET;

  @NonNull
  public final ImageView seldeNexBarcodeIV;

  private FragmentSeldeNexBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull StateViewFlipper stateFlipper, @NonNull EditText seldeNexNumberET, @NonNull ImageView seldeNexBarcodeIV) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.stateFlipper = stateFlipper;
    this.seldeNexNumberET = seldeNexNumberET;
    this.seldeNexBarcodeIV = seldeNexBarcodeIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeldeNexBinding bind(@NonNull View rootView) {
    return new FragmentSeldeNexBinding((LinearLayout) rootView,
        FragmentSellaRioV2Binding.required(rootView, R.id.toolbar),
        FragmentSellaRioV2Binding.required(rootView, R.id.stateFlipper),
        FragmentSellaRioV2Binding.required(rootView, R.id.seldeNexNumberET),
        FragmentSellaRioV2Binding.required(rootView, R.id.seldeNexBarcodeIV));
  }
}
