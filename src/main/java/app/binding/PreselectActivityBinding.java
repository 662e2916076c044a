/*
 * Gives typed access to the preselect activity layout, which is rooted at a ConstraintLayout. Its
 * field set matches the payment activity binding, except that a license agreement text and a
 * preselect button take the place of the footer text, pay button and sheet container. The inflate
 * overload without a parent delegates with a null parent and no attachment. Both inflate paths
 * hand the root to bind, which checks every required id in order. bind returns a full binding or
 * throws, naming the first missing id.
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
 * Fields are final and reflect the hierarchy at bind time.
 */
public final class PreselectActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View blurView;

    /**
     * A FrameLayout looked up under the id challenge_fragment.
     */
    @NonNull
    public final FrameLayout challengeFragment;

    @NonNull
    public final View closeArea;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Must be a LinearLayout in this layout, or the cast at the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout exitFragmentContainer;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * A TextView found under the id license_agreement.
     */
    @NonNull
    public final TextView licenseAgreement;

    @NonNull
    public final FrameLayout loadingFragmentContainer;

    /**
     * Must be a PaymentButtonView under the id preselect_button.
     */
    @NonNull
    public final PaymentButtonView preselectButton;

    /**
     * Refers to the root itself, because bind casts rootView instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageView slideView;

    /**
     * Bound from the id textViewDebug and required like every other view here.
     */
    @NonNull
    public final TextView debugText;

    private PreselectActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View blurView,
                                     @NonNull FrameLayout challengeFragment, @NonNull View closeArea,
                                     @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout contentLayout,
                                     @NonNull FrameLayout exitFragmentContainer,
                                     @NonNull FrameLayout fragmentContainer, @NonNull TextView licenseAgreement,
                                     @NonNull FrameLayout loadingFragmentContainer,
                                     @NonNull PaymentButtonView preselectButton,
                                     @NonNull ConstraintLayout mainLayout, @NonNull ImageView slideView,
                                     @NonNull TextView debugText) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.challengeFragment = challengeFragment;
        this.closeArea = closeArea;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.exitFragmentContainer = exitFragmentContainer;
        this.fragmentContainer = fragmentContainer;
        this.licenseAgreement = licenseAgreement;
        this.loadingFragmentContainer = loadingFragmentContainer;
        this.preselectButton = preselectButton;
        this.mainLayout = mainLayout;
        this.slideView = slideView;
        this.debugText = debugText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreselectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attachment. The root is left unattached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreselectActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. parent, when present, only supplies layout params.
        View root = inflater.inflate(R.layout.paymentsdk_activity_preselect, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true makes addView throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreselectActivityBinding bind(@NonNull View rootView) {
        // Always names the id most recently looked up, which is the one reported if its view is
        // missing.
        int id;
        missingId: {
            // Each step looks up one id and breaks out on null. The order here decides which
            // missing id is reported first.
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

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.license_agreement;
            TextView licenseAgreement = ViewBindings.findChildViewById(rootView, id);
            if (licenseAgreement == null) {
                break missingId;
            }

            id = R.id.loading_fragment_container;
            FrameLayout loadingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingFragmentContainer == null) {
                break missingId;
            }

            id = R.id.preselect_button;
            PaymentButtonView preselectButton = ViewBindings.findChildViewById(rootView, id);
            if (preselectButton == null) {
                break missingId;
            }

            // The cast follows the preselect_button lookup. A non-ConstraintLayout root throws
            // ClassCastException only after the ten earlier lookups have all succeeded.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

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

            // The root is cast a second time and passed along with mainLayout, so both refer to
            // one view.
            return new PreselectActivityBinding((ConstraintLayout) rootView, blurView, challengeFragment,
                    closeArea, containerLayout, contentLayout, exitFragmentContainer, fragmentContainer,
                    licenseAgreement, loadingFragmentContainer, preselectButton, mainLayout, slideView,
                    debugText);
        }
        // Converts the failing id into its package-qualified name, for example one ending in
        // id/slide_view, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
