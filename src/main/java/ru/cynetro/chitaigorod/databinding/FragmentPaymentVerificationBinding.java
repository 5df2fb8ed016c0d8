package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.util.d3s.D3SView;

/**
 * Binds fragment_payment_verification: the 3DS web view and the progress bar over it.
 */
public final class FragmentPaymentVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final D3SView d3sView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPaymentVerificationBinding(@NonNull FrameLayout rootView, @NonNull D3SView d3sView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.d3sView = d3sView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentVerificationBinding bind(@NonNull View rootView) {
    int id = R.id.d3s_view;
    D3SView d3sView = ViewBindings.findChildViewById(rootView, id);
    if (d3sView != null) {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        return new FragmentPaymentVerificationBinding((FrameLayout) rootView, d3sView, progressBar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
