package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.LoyaltyProgramCardView;

/**
 * Binds fragment_loyalty_program_card: the loyalty card view.
 */
public final class FragmentLoyaltyProgramCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoyaltyProgramCardView cardView;

  private FragmentLoyaltyProgramCardBinding(@NonNull FrameLayout rootView, @NonNull LoyaltyProgramCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyProgramCardBinding bind(@NonNull View rootView) {
    return new FragmentLoyaltyProgramCardBinding((FrameLayout) rootView,
        FragmentSellaRioV2Binding.required(rootView, R.id.card_view));
  }
}
