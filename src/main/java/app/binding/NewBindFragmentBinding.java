/*
 * Gives typed access to the views of the new bind fragment layout, whose root must be a
 * LinearLayout. inflate builds the hierarchy detached, adds it to parent only on request, and
 * passes the root to bind. bind looks up each required child by id in a fixed order and throws,
 * naming the first missing id, unless all of them are found. The root is exposed twice, through
 * getRoot() and through the mainLayout field, because it is cast rather than searched for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.HeaderView;
import com.yandex.payment.sdk.ui.view.PersonalInfoView;
import com.yandex.payment.sdk.ui.view.ProgressResultView;

/**
 * Every public field is final and non-null once bind returns. The fields describe the hierarchy as
 * it was at bind time and are never refreshed.
 */
public final class NewBindFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout cardInputContainer;

    @NonNull
    public final TextView charityLabel;

    /**
     * Same object as the root. bind casts rootView instead of looking up an id, because
     * findChildViewById never matches the root itself.
     */
    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Read as a ConstraintLayout here, whereas the activity bindings read their content_layout id
     * as a LinearLayout. Each binding casts to the class used in its own layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final HeaderView headerView;

    /**
     * Bound from the id nfc_scanner_fragment_layout, whose name does not match the field's.
     */
    @NonNull
    public final FrameLayout nfcScannerContainer;

    @NonNull
    public final ImageView paymethodBackButton;

    @NonNull
    public final TextView paymethodTitle;

    @NonNull
    public final ImageView personalInfoBackButton;

    @NonNull
    public final TextView personalInfoTitle;

    /**
     * PersonalInfoView and ProgressResultView must be the exact view classes found under their
     * ids. Otherwise the cast at the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PersonalInfoView personalInfoView;

    @NonNull
    public final ProgressResultView progressResultView;

    @NonNull
    public final CheckBox saveCheckbox;

    @NonNull
    public final ScrollView scrollView;

    /**
     * bind passes the same reference for rootView and mainLayout.
     */
    private NewBindFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardInputContainer,
                                   @NonNull TextView charityLabel, @NonNull LinearLayout mainLayout,
                                   @NonNull ConstraintLayout contentLayout, @NonNull HeaderView headerView,
                                   @NonNull FrameLayout nfcScannerContainer, @NonNull ImageView paymethodBackButton,
                                   @NonNull TextView paymethodTitle, @NonNull ImageView personalInfoBackButton,
                                   @NonNull TextView personalInfoTitle,
                                   @NonNull PersonalInfoView personalInfoView,
                                   @NonNull ProgressResultView progressResultView, @NonNull CheckBox saveCheckbox,
                                   @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.cardInputContainer = cardInputContainer;
        this.charityLabel = charityLabel;
        this.mainLayout = mainLayout;
        this.contentLayout = contentLayout;
        this.headerView = headerView;
        this.nfcScannerContainer = nfcScannerContainer;
        this.paymethodBackButton = paymethodBackButton;
        this.paymethodTitle = paymethodTitle;
        this.personalInfoBackButton = personalInfoBackButton;
        this.personalInfoTitle = personalInfoTitle;
        this.personalInfoView = personalInfoView;
        this.progressResultView = progressResultView;
        this.saveCheckbox = saveCheckbox;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that mainLayout holds.
        return rootView;
    }

    @NonNull
    public static NewBindFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it.
        // Attaching is left to the check below.
        View root = inflater.inflate(R.layout.paymentsdk_fragment_new_bind, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in order and returns a binding only when all of them exist. Otherwise
     * it throws, naming the first missing id.
     */
    @NonNull
    public static NewBindFragmentBinding bind(@NonNull View rootView) {
        // id tracks the id currently being looked up, so the error path can name the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.card_input_container;
            FrameLayout cardInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardInputContainer == null) {
                break missingId;
            }

            id = R.id.charity_label;
            TextView charityLabel = ViewBindings.findChildViewById(rootView, id);
            if (charityLabel == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a LinearLayout therefore throws
            // ClassCastException only if card_input_container and charity_label were both found
            // first.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header_view;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // Note the id nfc_scanner_fragment_layout: the layout must define this exact id, not
            // one matching the field name.
            id = R.id.nfc_scanner_fragment_layout;
            FrameLayout nfcScannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (nfcScannerContainer == null) {
                break missingId;
            }

            id = R.id.paymethod_back_button;
            ImageView paymethodBackButton = ViewBindings.findChildViewById(rootView, id);
            if (paymethodBackButton == null) {
                break missingId;
            }

            id = R.id.paymethod_title;
            TextView paymethodTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymethodTitle == null) {
                break missingId;
            }

            id = R.id.personal_info_back_button;
            ImageView personalInfoBackButton = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoBackButton == null) {
                break missingId;
            }

            id = R.id.personal_info_title;
            TextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoTitle == null) {
                break missingId;
            }

            id = R.id.personal_info_view;
            PersonalInfoView personalInfoView = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoView == null) {
                break missingId;
            }

            id = R.id.progress_result_view;
            ProgressResultView progressResultView = ViewBindings.findChildViewById(rootView, id);
            if (progressResultView == null) {
                break missingId;
            }

            id = R.id.save_checkbox;
            CheckBox saveCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (saveCheckbox == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // mainLayout is passed both as the root and as the mainLayout field, so the two always
            // refer to one view.
            return new NewBindFragmentBinding(mainLayout, cardInputContainer, charityLabel, mainLayout,
                    contentLayout, headerView, nfcScannerContainer, paymethodBackButton, paymethodTitle,
                    personalInfoBackButton, personalInfoTitle, personalInfoView, progressResultView, saveCheckbox,
                    scrollView);
        }
        // The full resource name, for example one ending in id/save_checkbox, is looked up only on
        // failure, since only the error message needs it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
