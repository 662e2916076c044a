/*
 * Gives typed access to the payment activity layout, which is rooted at a ConstraintLayout,
 * including its fragment container frames, pay button, footer and debug text. The inflate overload
 * without a parent delegates to the three-argument form with a null parent and no attachment, so
 * the caller decides where the root goes. Either way the root goes to bind, which resolves each
 * required id in order. bind returns a complete binding or throws, naming the first missing id.
 * The root is exposed both through getRoot() and through mainLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.payment.PaymentButtonView;

/**
 * Fields are final and assigned once. A binding does not follow later changes to the view tree.
 */
public final class PaymentActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View blurView;

    /**
     * A FrameLayout found under the id challenge_fragment.
     */
    @NonNull
    public final FrameLayout challengeFragment;

    @NonNull
    public final View closeArea;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Read as a LinearLayout here. The layout must use that class for content_layout, or the cast
     * at the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout exitFragmentContainer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout loadingFragmentContainer;

    /**
     * Must be a PaymentButtonView under the id pay_button.
     */
    @NonNull
    public final PaymentButtonView payButton;

    /**
     * The same object as the root, obtained by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final FrameLayout sheetContainer;

    @NonNull
    public final ImageView slideView;

    /**
     * Bound from the id textViewDebug. The view must exist for bind to succeed.
     */
    @NonNull
    public final TextView debugText;

    private PaymentActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View blurView,
                                   @NonNull FrameLayout challengeFragment, @NonNull View closeArea,
                                   @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout contentLayout,
                                   @NonNull FrameLayout exitFragmentContainer, @NonNull TextView footerText,
                                   @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout loadingFragmentContainer,
                                   @NonNull PaymentButtonView payButton, @NonNull ConstraintLayout mainLayout,
                                   @NonNull FrameLayout sheetContainer, @NonNull ImageView slideView,
                                   @NonNull TextView debugText) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.challengeFragment = challengeFragment;
        this.closeArea = closeArea;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.exitFragmentContainer = exitFragmentContainer;
        this.footerText = footerText;
        this.fragmentContainer = fragmentContainer;
        this.loadingFragmentContainer = loadingFragmentContainer;
        this.payButton = payButton;
        this.mainLayout = mainLayout;
        this.sheetContainer = sheetContainer;
        this.slideView = slideView;
        this.debugText = debugText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and false, the inflated root gets no layout params from a parent and is
     * attached nowhere.
     */
    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates detached even when parent is given, so that parent is used only for layout
        // params.
        View root = inflater.inflate(R.layout.paymentsdk_activity_payment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentActivityBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so a break reports exactly that view.
        int id;
        missingId: {
            // Lookups run in this fixed order, and the first one that returns null ends the block.
            id = R.id.blur_view;
            View blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.challenge_fragment;
            FrameLayout challengeFragment = ViewBindings.findChildViewById(rootView, id);
            if (challengeFragment == null) {
                break missingId;
            }

            id = R.id.close_area;
            View closeArea = ViewBindings.findChildViewById(rootView, id);
            if (closeArea == null) {
                break missingId;
            }

            id = R.id.container_layout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.exit_fragment_container;
            FrameLayout exitFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (exitFragmentContainer == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.loading_fragment_container;
            FrameLayout loadingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingFragmentContainer == null) {
                break missingId;
            }

            id = R.id.pay_button;
            PaymentButtonView payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            // The cast comes after the pay_button lookup. If the root is not a ConstraintLayout, a
            // ClassCastException replaces the missing-id error only when all ten earlier lookups
            // have succeeded.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.sheet_container;
            FrameLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (sheetContainer == null) {
                break missingId;
            }

            id = R.id.slide_view;
            ImageView slideView = ViewBindings.findChildViewById(rootView, id);
            if (slideView == null) {
                break missingId;
            }

            id = R.id.textViewDebug;
            TextView debugText = ViewBindings.findChildViewById(rootView, id);
            if (debugText == null) {
                break missingId;
            }

            // rootView is cast again here and passed alongside mainLayout, so the root and
            // mainLayout are the same object.
            return new PaymentActivityBinding((ConstraintLayout) rootView, blurView, challengeFragment,
                    closeArea, containerLayout, contentLayout, exitFragmentContainer, footerText,
                    fragmentContainer, loadingFragmentContainer, payButton, mainLayout, sheetContainer,
                    slideView, debugText);
        }
        // The message carries the full package:type/entry name, for example one ending in
        // id/sheet_container when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
