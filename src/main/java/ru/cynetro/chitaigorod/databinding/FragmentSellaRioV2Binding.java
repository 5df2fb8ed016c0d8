package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/**
 * Binds fragment_shops_map_v2: toolbar, map/list tabs, search field, and inside the state flipper
 * the map header, the search suggestions (first list) and the shops list (second list).
 */
public final class FragmentSellaRioV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewShopsMapToolbarBinding footerBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EditText editTextMapSearch;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final ViewShopsMapHeaderBinding headerBinding;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  private FragmentSellaRioV2Binding(@NonNull LinearLayout rootView, @NonNull ViewShopsMapToolbarBinding footerBinding, @NonNull TabLayout tabLayout, @NonNull EditText editTextMapSearch, @NonNull StateViewFlipper stateFlipper, @NonNull ViewShopsMapHeaderBinding headerBinding, @NonNull RecyclerView firstRecycler, @NonNull RecyclerView secondRecycler) {
    this.rootView = rootView;
    this.footerBinding = footerBinding;
    this.tabLayout = tabLayout;
    this.editTextMapSearch = editTextMapSearch;
    this.stateFlipper = stateFlipper;
    this.headerBinding = headerBinding;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The child with this id, or the NullPointerException a generated binding throws. */
  @NonNull
  static <T extends View> T required(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static FragmentSellaRioV2Binding bind(@NonNull View rootView) {
    return new FragmentSellaRioV2Binding((LinearLayout) rootView,
        ViewShopsMapToolbarBinding.bind(required(rootView, R.id.footerBinding)),
        required(rootView, R.id.tabLayout),
        required(rootView, R.id.editTextMapSearch),
        required(rootView, R.id.stateFlipper),
        ViewShopsMapHeaderBinding.bind(required(rootView, R.id.headerBinding)),
        required(rootView, R.id.firstRecycler),
        required(rootView, R.id.secondRecycler));
  }
}
