/*
 * Binds the main screen layout, whose root is a WindowInsetsFrameLayout holding bottom navigation,
 * a fragment container, a ComposeView and an inner ConstraintLayout. Callers either inflate the
 * main layout, optionally attaching it to a parent, or bind a view tree that already exists, and
 * both paths end in bind. bind casts the root first, then requires four children by ID and stops
 * at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.WindowInsetsFrameLayout;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final WindowInsetsFrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Filled from the view with ID native_log_in_compose_view, not from an ID matching this field's
   * name.
   */
  @NonNull
  public final ComposeView newbieBannerComposeView;

  /**
   * Taken from the child with ID root, which sits inside rootView and is a different object from
   * it.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final WindowInsetsFrameLayout insetsLayout;

  private MainBinding(@NonNull WindowInsetsFrameLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout content,
      @NonNull WindowInsetsFrameLayout insetsLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.newbieBannerComposeView = composeView;
    this.content = content;
    this.insetsLayout = insetsLayout;
  }

  @NonNull
  public WindowInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to take layout params from, and because
    // attachToParent is false, parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the returned view at the layout root even when a parent is given,
    // and attaching happens below only if asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of another type throws ClassCastException before
      // any ID is checked.
      WindowInsetsFrameLayout insetsLayout = (WindowInsetsFrameLayout) rootView;

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.main_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.native_log_in_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The last lookup, reached only when the three views above exist, so a failure here names
      // R.id.root in the thrown message.
      id = R.id.root;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new MainBinding((WindowInsetsFrameLayout) rootView, bottomNav, fragmentContainer,
          composeView, content, insetsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
