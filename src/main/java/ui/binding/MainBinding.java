/*
 * Inflates or wraps the main coordinator layout and gathers a nested loader binding, a nested
 * payment form binding, a frame container and a footer. bind descends into each nested layout
 * through that layout's own bind, so one call checks the whole tree: the loader's six children,
 * the payment form with its card info and switch field, and this layout's two own views. Resource
 * IDs come from IdRes and LayoutRes.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final PaymentFormBinding paymentForm;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout footer;

  private MainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LoaderBinding loader,
      @NonNull PaymentFormBinding paymentForm, @NonNull FrameLayout container,
      @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loader = loader;
    this.paymentForm = paymentForm;
    this.container = container;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not applied as params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attach is false, the inflater returns the new root instead of the parent. Adding it
    // by hand afterwards keeps that return value while still honouring attachToParent, which then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before a missing child could be reported. coordinatorLayout and
      // rootView are the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = IdRes.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = IdRes.payment_form;
      View paymentForm = ViewBindings.findChildViewById(rootView, id);
      if (paymentForm == null) {
        break missingId;
      }
      // PaymentFormBinding.bind in turn binds card info and switch field, so a view missing three
      // levels down throws from here with its own ID.
      PaymentFormBinding binding_paymentForm = PaymentFormBinding.bind(paymentForm);

      id = IdRes.payment_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdRes.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new MainBinding((CoordinatorLayout) rootView, coordinatorLayout, binding_loader,
          binding_paymentForm, container, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
