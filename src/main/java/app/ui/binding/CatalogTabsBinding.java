/*
 * Turns a screen whose root is a LinearLayout into typed public fields. bind looks up each
 * required child by id in a fixed order and leaves at the first one that is absent, putting that
 * id's resource name in the exception. The private constructor runs only when all four lookups
 * succeed. The toolbar child is wrapped in its own AppBarToolbarBinding, so its views are reached
 * through includedLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyView;

public final class CatalogTabsBinding implements ViewBinding {
  /**
   * Holds the same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull private final LinearLayout rootLayout;

  @NonNull public final EmptyView emptyView;

  @NonNull public final TabLayout tabLayout;

  /**
   * Built from the child with id includedToolbar, so the field name and the layout id differ.
   */
  @NonNull public final AppBarToolbarBinding includedLayout;

  @NonNull public final ViewPager2 pager;

  private CatalogTabsBinding(@NonNull LinearLayout rootLayout, @NonNull EmptyView emptyView,
      @NonNull TabLayout tabLayout, @NonNull AppBarToolbarBinding includedLayout,
      @NonNull ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.tabLayout = tabLayout;
    this.includedLayout = includedLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CatalogTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root view of the include is found by the includedToolbar id and handed to
      // AppBarToolbarBinding.bind; any exception thrown there propagates before the pager is
      // checked.
      id = R.id.includedToolbar;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_includedLayout = AppBarToolbarBinding.bind(includedLayout);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout fails
      // with ClassCastException, not with the missing-view error.
      return new CatalogTabsBinding((LinearLayout) rootView, emptyView, tabLayout,
          binding_includedLayout, pager);
    }
    // Reached only through a break, with id still holding the lookup that returned null; for
    // example, a layout without the pager reports the resource name of R.id.pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
