/*
 * Binds the license screen layout, whose root must be a LinearLayout, to typed references for its
 * required children. inflate creates the hierarchy detached, optionally adds it to parent, and
 * then calls bind. bind looks the ids up in a fixed order and returns a binding only when all of
 * them are present; otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.HeaderView;
import com.yandex.payment.sdk.ui.view.payment.PaymentButtonView;

public final class LicenseFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderView headerView;

    /**
     * The view under license_close_button must actually be a PaymentButtonView. The generic result
     * of findChildViewById is cast at the assignment, so a view of another class fails there with
     * ClassCastException rather than returning null.
     */
    @NonNull
    public final PaymentButtonView licenseCloseButton;

    @NonNull
    public final TextView licenseLink;

    @NonNull
    public final TextView merchantInfo;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Private, and every argument has already been checked for null in bind.
     */
    private LicenseFragmentBinding(@NonNull LinearLayout rootView, @NonNull HeaderView headerView,
                                   @NonNull PaymentButtonView licenseCloseButton, @NonNull TextView licenseLink,
                                   @NonNull TextView merchantInfo, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.licenseCloseButton = licenseCloseButton;
        this.licenseLink = licenseLink;
        this.merchantInfo = merchantInfo;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LicenseFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false still uses parent, when one is given, to build
        // the layout params for the root.
        View root = inflater.inflate(R.layout.paymentsdk_fragment_license, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LicenseFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id is named when several are missing: the earliest
            // one in this sequence is reported.
            id = R.id.header_view;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.license_close_button;
            PaymentButtonView licenseCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (licenseCloseButton == null) {
                break missingId;
            }

            id = R.id.license_link;
            TextView licenseLink = ViewBindings.findChildViewById(rootView, id);
            if (licenseLink == null) {
                break missingId;
            }

            id = R.id.merchant_info;
            TextView merchantInfo = ViewBindings.findChildViewById(rootView, id);
            if (merchantInfo == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout last, so a wrong root type only shows up after
            // every child has been found.
            return new LicenseFragmentBinding((LinearLayout) rootView, headerView, licenseCloseButton,
                    licenseLink, merchantInfo, scrollView);
        }
        // Produces a message of "Missing required view with ID: " followed by the
        // package-qualified name, for example one ending in id/merchant_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
