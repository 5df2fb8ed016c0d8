package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_web_payment: the toolbar, the container the payment page's web view is added to,
 * and the state flipper over it. The screen treats each as optional.
 */
public final class FragmentWebPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final Toolbar toolbar;

  @Nullable
  public final FrameLayout container;

  @Nullable
  public final StateViewFlipper stateFlipper;

  private FragmentWebPaymentBinding(@NonNull LinearLayout rootView, @Nullable Toolbar toolbar,
      @Nullable FrameLayout container, @Nullable StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.stateFlipper = stateFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebPaymentBinding bind(@NonNull View rootView) {
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, R.id.stateFlipper);
    return new FragmentWebPaymentBinding((LinearLayout) rootView, toolbar, container, stateFlipper);
  }
}
