/*
 * Gives typed access to an order details layout with a LinearLayout root: a title, six
 * RelativeLayout blocks, three ConstraintLayout cards, a RecyclerView, fourteen labels, four
 * values and a divider. It can inflate the layout itself through inflate or wrap an already
 * inflated tree through bind, and both paths end in bind. bind looks up all thirty children by id
 * in one fixed order and throws a NullPointerException naming the first absent one. The private
 * constructor only stores what bind found, so every public field is non-null once an instance
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class OrderDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind obtains it by casting the view it was given, not by an id lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The six blocks are found under first_block through sixth_block and the three cards under
     * first_card through third_card; bind interleaves the two groups in its lookup order.
     */
    @NonNull
    public final RelativeLayout firstBlock;

    @NonNull
    public final ConstraintLayout firstCard;

    @NonNull
    public final ConstraintLayout secondCard;

    @NonNull
    public final RelativeLayout secondBlock;

    @NonNull
    public final ConstraintLayout thirdCard;

    @NonNull
    public final RelativeLayout thirdBlock;

    @NonNull
    public final RelativeLayout fourthBlock;

    @NonNull
    public final RelativeLayout fifthBlock;

    @NonNull
    public final RelativeLayout sixthBlock;

    /**
     * Only the reference is stored; nothing here sets an adapter or a layout manager on it.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * All fourteen label fields and all four value fields are AppCompatTextView, each found under
     * the matching id in numeric order, for example labelOne from R.id.label_one.
     */
    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelSix;

    @NonNull
    public final AppCompatTextView labelSeven;

    @NonNull
    public final AppCompatTextView labelEight;

    @NonNull
    public final AppCompatTextView labelNine;

    @NonNull
    public final AppCompatTextView labelTen;

    @NonNull
    public final AppCompatTextView labelEleven;

    @NonNull
    public final AppCompatTextView labelTwelve;

    @NonNull
    public final AppCompatTextView labelThirteen;

    @NonNull
    public final AppCompatTextView labelFourteen;

    /**
     * Found under order_title_text, so it is looked up under a different id from the title fields
     * of the other bindings.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueOne;

    @NonNull
    public final AppCompatTextView valueTwo;

    @NonNull
    public final AppCompatTextView valueThree;

    @NonNull
    public final AppCompatTextView valueFour;

    /**
     * Typed as plain View, so any view class under the divider id is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Thirty-one parameters, most of them sharing a type with others, are matched by position;
     * exchanging, say, labelSix and labelSeven would compile and silently cross those two fields.
     */
    private OrderDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull RelativeLayout firstBlock,
            @NonNull RelativeLayout secondBlock, @NonNull ConstraintLayout firstCard,
            @NonNull ConstraintLayout secondCard, @NonNull RelativeLayout thirdBlock,
            @NonNull ConstraintLayout thirdCard, @NonNull RelativeLayout fourthBlock,
            @NonNull RelativeLayout fifthBlock, @NonNull RelativeLayout sixthBlock,
            @NonNull RecyclerView itemList, @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive,
            @NonNull AppCompatTextView labelSix, @NonNull AppCompatTextView labelSeven,
            @NonNull AppCompatTextView labelEight, @NonNull AppCompatTextView labelNine,
            @NonNull AppCompatTextView labelTen, @NonNull AppCompatTextView labelEleven,
            @NonNull AppCompatTextView labelTwelve, @NonNull AppCompatTextView labelThirteen,
            @NonNull AppCompatTextView labelFourteen, @NonNull AppCompatTextView valueOne,
            @NonNull AppCompatTextView valueTwo, @NonNull AppCompatTextView valueThree,
            @NonNull AppCompatTextView valueFour, @NonNull View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdBlock = thirdBlock;
        this.thirdCard = thirdCard;
        this.fourthBlock = fourthBlock;
        this.fifthBlock = fifthBlock;
        this.sixthBlock = sixthBlock;
        this.itemList = itemList;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the order_details layout and binds it. When attachToParent is true, parent must be
     * non-null, because it receives the new root through addView.
     */
    @NonNull
    public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so the inflater only takes layout parameters for
        // the root from parent when parent is non-null; attaching is done separately below.
        View root = inflater.inflate(R.layout.order_details, parent, false);
        if (attachToParent) {
            // The view is attached before binding, so a missing id throws only after the root has
            // already been added to parent.
            parent.addView(root);
        }
        // The result wraps the root that was just inflated, whether or not it was attached.
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout with all thirty ids beneath it. A wrong root type
     * throws ClassCastException at the final cast, and a wrong child type throws it at the local
     * assignment.
     */
    @NonNull
    public static OrderDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the failing value. For example, if label_five is missing, the
        // title, blocks, cards, list and labels one to four have been found, and R.id.label_five
        // is reported.
        missingId: {
            id = R.id.order_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.first_block;
            RelativeLayout firstBlock = ViewBindings.findChildViewById(rootView, id);
            if (firstBlock == null) {
                break missingId;
            }

            id = R.id.second_block;
            RelativeLayout secondBlock = ViewBindings.findChildViewById(rootView, id);
            if (secondBlock == null) {
                break missingId;
            }

            id = R.id.first_card;
            ConstraintLayout firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.second_card;
            ConstraintLayout secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.third_block;
            RelativeLayout thirdBlock = ViewBindings.findChildViewById(rootView, id);
            if (thirdBlock == null) {
                break missingId;
            }

            id = R.id.third_card;
            ConstraintLayout thirdCard = ViewBindings.findChildViewById(rootView, id);
            if (thirdCard == null) {
                break missingId;
            }

            id = R.id.fourth_block;
            RelativeLayout fourthBlock = ViewBindings.findChildViewById(rootView, id);
            if (fourthBlock == null) {
                break missingId;
            }

            id = R.id.fifth_block;
            RelativeLayout fifthBlock = ViewBindings.findChildViewById(rootView, id);
            if (fifthBlock == null) {
                break missingId;
            }

            id = R.id.sixth_block;
            RelativeLayout sixthBlock = ViewBindings.findChildViewById(rootView, id);
            if (sixthBlock == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The labels are searched in numeric order from one to fourteen, followed by the four
            // values and then the divider.
            id = R.id.label_one;
            AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_five;
            AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.label_six;
            AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = R.id.label_seven;
            AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = R.id.label_eight;
            AppCompatTextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = R.id.label_nine;
            AppCompatTextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }

            id = R.id.label_ten;
            AppCompatTextView labelTen = ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }

            id = R.id.label_eleven;
            AppCompatTextView labelEleven = ViewBindings.findChildViewById(rootView, id);
            if (labelEleven == null) {
                break missingId;
            }

            id = R.id.label_twelve;
            AppCompatTextView labelTwelve = ViewBindings.findChildViewById(rootView, id);
            if (labelTwelve == null) {
                break missingId;
            }

            id = R.id.label_thirteen;
            AppCompatTextView labelThirteen = ViewBindings.findChildViewById(rootView, id);
            if (labelThirteen == null) {
                break missingId;
            }

            id = R.id.label_fourteen;
            AppCompatTextView labelFourteen = ViewBindings.findChildViewById(rootView, id);
            if (labelFourteen == null) {
                break missingId;
            }

            id = R.id.value_one;
            AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = R.id.value_two;
            AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = R.id.value_three;
            AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = R.id.value_four;
            AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after every child lookup has succeeded.
            return new OrderDetailsBinding((LinearLayout) rootView, titleText, firstBlock, secondBlock,
                    firstCard, secondCard, thirdBlock, thirdCard, fourthBlock, fifthBlock, sixthBlock,
                    itemList, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix,
                    labelSeven, labelEight, labelNine, labelTen, labelEleven, labelTwelve,
                    labelThirteen, labelFourteen, valueOne, valueTwo, valueThree, valueFour, divider);
        }
        // Reached only through a break; the message carries the resource name of the id that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
