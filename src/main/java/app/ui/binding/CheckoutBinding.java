/*
 * Collects typed references to the views of a checkout screen rooted in a FrameLayout, including
 * four sub-layouts that are wrapped in their own binding objects. bind looks up each required view
 * by id in a fixed sequence. For the delivery, payment, summary and footer blocks it finds the
 * container view, hands it to the matching nested bind and stores that binding instead of the raw
 * view. The first id that cannot be found ends the sequence and is reported in a
 * NullPointerException; otherwise every reference goes to the private constructor, and callers
 * reach nested children through the stored bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.CheckoutCartView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class CheckoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the binding built from the view with id footer_block, not that view itself.
     */
    @NonNull
    public final AppBarToolbarBinding footerBlock;

    /**
     * Barrier and the four Guideline fields are ConstraintLayout helpers, but bind requires them
     * like any other child and throws if the layout lacks one.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Built by MapCardBinding.bind from the view found under delivery_block.
     */
    @NonNull
    public final MapCardBinding deliveryBlock;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ComposeView composeContainer;

    @NonNull
    public final StatefulMaterialButton primaryButton;

    @NonNull
    public final StatefulMaterialButton secondaryButton;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Built by ProfileScreenBinding.bind from the view found under payment_block.
     */
    @NonNull
    public final ProfileScreenBinding paymentBlock;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final CheckoutCartView cartView;

    @NonNull
    public final StateViewFlipper viewFlipper;

    /**
     * Built by ConstraintFormBinding.bind from the view found under summary_block.
     */
    @NonNull
    public final ConstraintFormBinding summaryBlock;

    /**
     * Typed as plain View, so any view class under the spacer id is accepted without a cast
     * failure.
     */
    @NonNull
    public final View spacer;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView subtotalText;

    @NonNull
    public final TextView totalText;

    /**
     * Parameter order differs from both the field order and the lookup order in bind. Arguments
     * are passed by position, so swapping two same-typed parameters, such as the four Guidelines,
     * the two StatefulMaterialButtons or the three TextViews, would still compile while crossing
     * the fields.
     */
    private CheckoutBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarToolbarBinding footerBlock, @NonNull Barrier barrier,
            @NonNull MapCardBinding deliveryBlock, @NonNull FrameLayout contentFrame,
            @NonNull ComposeView composeContainer, @NonNull StatefulMaterialButton primaryButton,
            @NonNull StatefulMaterialButton secondaryButton, @NonNull MaterialButton actionButton,
            @NonNull ProfileScreenBinding paymentBlock, @NonNull Guideline guidelineBottom,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineTop, @NonNull CheckoutCartView cartView,
            @NonNull StateViewFlipper viewFlipper, @NonNull ConstraintFormBinding summaryBlock,
            @NonNull View spacer, @NonNull TextView discountText, @NonNull TextView subtotalText,
            @NonNull TextView totalText) {
        this.rootView = rootView;
        this.footerBlock = footerBlock;
        this.barrier = barrier;
        this.deliveryBlock = deliveryBlock;
        this.contentFrame = contentFrame;
        this.composeContainer = composeContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.paymentBlock = paymentBlock;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.cartView = cartView;
        this.viewFlipper = viewFlipper;
        this.summaryBlock = summaryBlock;
        this.spacer = spacer;
        this.discountText = discountText;
        this.subtotalText = subtotalText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a FrameLayout with every listed id somewhere beneath it. Each
     * lookup's result is cast to the type of its local, so a view of the wrong class under an id
     * throws ClassCastException rather than being reported as missing.
     */
    @NonNull
    public static CheckoutBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the id that was not found, so the message below names it; with
        // cart_view absent, the barrier and the three buttons have been found, and R.id.cart_view
        // is reported.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.primary_button;
            StatefulMaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            StatefulMaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.checkout_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.cart_view;
            CheckoutCartView cartView = ViewBindings.findChildViewById(rootView, id);
            if (cartView == null) {
                break missingId;
            }

            id = R.id.discount_text;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.delivery_block;
            View deliveryBlockView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryBlockView == null) {
                break missingId;
            }

            // The nested bind runs as soon as its container is found and before the later lookups,
            // so any exception it throws surfaces before ids such as guideline_bottom are checked.
            MapCardBinding deliveryBlock = MapCardBinding.bind(deliveryBlockView);

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.payment_block;
            View paymentBlockView = ViewBindings.findChildViewById(rootView, id);
            if (paymentBlockView == null) {
                break missingId;
            }

            // Same pattern as the delivery block: find the container, then let the nested binding
            // resolve its own children.
            ProfileScreenBinding paymentBlock = ProfileScreenBinding.bind(paymentBlockView);

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.summary_block;
            View summaryBlockView = ViewBindings.findChildViewById(rootView, id);
            if (summaryBlockView == null) {
                break missingId;
            }

            // The summary container is wrapped the same way; only the resulting binding is passed
            // on to the constructor.
            ConstraintFormBinding summaryBlock = ConstraintFormBinding.bind(summaryBlockView);

            id = R.id.subtotal_text;
            TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
            if (subtotalText == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.view_flipper;
            StateViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            id = R.id.compose_container;
            ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
            if (composeContainer == null) {
                break missingId;
            }

            id = R.id.footer_block;
            View footerBlockView = ViewBindings.findChildViewById(rootView, id);
            if (footerBlockView == null) {
                break missingId;
            }

            // The footer container is wrapped last among the nested blocks, after view_flipper and
            // compose_container have been found.
            AppBarToolbarBinding footerBlock = AppBarToolbarBinding.bind(footerBlockView);

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, so a root of the wrong type is reported
            // only after every child has been found.
            return new CheckoutBinding((FrameLayout) rootView, footerBlock, barrier, deliveryBlock,
                    contentFrame, composeContainer, primaryButton, secondaryButton, actionButton,
                    paymentBlock, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, cartView,
                    viewFlipper, summaryBlock, spacer, discountText, subtotalText, totalText);
        }
        // Reached only through a break; getResourceName resolves the id left over from the failing
        // step.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
