/*
 * Gives typed access to a search form rooted in a LinearLayoutCompat: three buttons, an edit
 * field, an icon and two text views. bind looks up the seven children by id in field order. The
 * first absent id aborts with a NullPointerException carrying its resource name; otherwise all
 * seven views go to the private constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.chitaigorod.R;

public final class SearchFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The three MaterialButton fields share one type and are found under first_button,
     * second_button and third_button respectively.
     */
    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Found under search_title_text, not title_text, so it is looked up under a different id from
     * the title fields of other bindings.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * The three buttons and the two text views are passed by position, so exchanging same-typed
     * arguments would compile while crossing the fields.
     */
    private SearchFormBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull MaterialButton thirdButton, @NonNull AppCompatEditText inputField,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a LinearLayoutCompat containing all seven ids; a wrong root or
     * child type throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public static SearchFormBinding bind(@NonNull View rootView) {
        int id;
        // A break keeps id at the failing value; if input_field is absent, the three buttons have
        // been found and R.id.input_field is reported.
        missingId: {
            id = R.id.first_button;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_button;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.input_field;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.search_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root cast runs only after every lookup has succeeded.
            return new SearchFormBinding((LinearLayoutCompat) rootView, firstButton, secondButton,
                    thirdButton, inputField, iconImage, titleText, hintText);
        }
        // Reached only through a break, naming the id left over from the failing step.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
