/*
 * Binds a search screen layout whose root is a CoordinatorLayout, two parts of which are included
 * layouts with their own binding classes. bind looks up each required child in a fixed order and
 * breaks at the first null, then throws a NullPointerException naming that id. The views under
 * header_binding and included_binding are passed to HeaderBinding.bind and
 * AppBarToolbarBinding.bind, and those binding objects are what the constructor stores.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/** Binding component */
public final class SearchScreenBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final LinearLayout listLayout;

  @NonNull public final RecyclerView firstRecycler;

  @NonNull public final RecyclerView secondRecycler;

  @NonNull public final TextInputEditText searchInput;

  @NonNull public final TextInputLayout inputLayout;

  @NonNull public final TabLayout tabLayout;

  /**
   * Holds the AppBarToolbarBinding built from the view under included_binding, the same id and
   * binding class that ProductDetailsBinding keeps as includedBinding.
   */
  @NonNull public final AppBarToolbarBinding footerBinding;

  /**
   * Holds the HeaderBinding built from the view under header_binding, not that view itself.
   */
  @NonNull public final HeaderBinding headerBinding;

  @NonNull public final StateViewFlipper stateFlipper;

  private SearchScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout listLayout,
      @NonNull RecyclerView firstRecycler,
      @NonNull RecyclerView secondRecycler,
      @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout inputLayout,
      @NonNull TabLayout tabLayout,
      @NonNull AppBarToolbarBinding footerBinding,
      @NonNull HeaderBinding headerBinding,
      @NonNull StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.searchInput = searchInput;
    this.inputLayout = inputLayout;
    this.tabLayout = tabLayout;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.stateFlipper = stateFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first required view that is missing.
    int id;
    missingId:
    {
      // This order decides which id is reported when several are missing: lacking both
      // search_input and tab_layout reports search_input.
      id = R.id.search_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.header_binding;
      // Looked up as a plain View without a cast; only its presence is checked here, before the
      // nested bind.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so if HeaderBinding.bind throws, the remaining lookups
      // such as list_layout and tab_layout never run.
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      id = R.id.list_layout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.first_recycler;
      RecyclerView firstRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = R.id.second_recycler;
      RecyclerView secondRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      // Uses search_state_flipper, an id distinct from the state_flipper id that
      // CatalogScreenBinding reads into the same field type.
      id = R.id.search_state_flipper;
      StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Although the field is called footerBinding, the view comes from the included_binding id
      // and is checked last, just before the root cast.
      id = R.id.included_binding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_footerBinding = AppBarToolbarBinding.bind(footerBinding);

      // The root is cast to CoordinatorLayout only after both nested binds succeed, so a root of
      // another type throws ClassCastException at this point.
      return new SearchScreenBinding(
          (CoordinatorLayout) rootView,
          contentLayout,
          listLayout,
          firstRecycler,
          secondRecycler,
          searchInput,
          inputLayout,
          tabLayout,
          binding_footerBinding,
          binding_headerBinding,
          stateFlipper);
    }
    // id holds the lookup that failed; for example, a missing input_layout gives a message ending
    // in ":id/input_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
