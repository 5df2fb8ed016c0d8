package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import m2.a_2;
import m2.b_2;
import ru.cynetro.chitaigorod.R;

/**
 * Binds an icon and a label inside a LinearLayout root, which is also exposed as content.
 */
public final class IconTextBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  private IconTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the lookups. A wrong root type gives ClassCastException before any
      // missing ID is reported.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = b_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Raw numeric ID. The error path resolves it to a resource name like the others.
      id = 2131363617;
      TextView label = b_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconTextBinding((LinearLayout) rootView, content, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
