/*
 * Gives typed access to the payment button's parts: brand and SBP icons, subtotal, pay and total
 * texts, and a progress bar. bind looks up six ids in order under a root view and constructs the
 * binding only if all are present; the first absent one ends it with a NullPointerException naming
 * that id. inflate attaches the button layout to a parent and binds that parent.
 */
package nu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.ui.R;

public final class PaymentButtonViewBinding implements ViewBinding {
    public final ImageView brandIcon;
    private final View rootView;
    public final ImageView sbpIcon;
    public final TextView subtotalText;
    public final TextView payText;
    public final TextView totalText;
    public final ProgressBar progressBar;

    /**
     * Three TextView parameters in a row (subtotal, pay, total) are distinguished only by
     * position, and the SBP icon comes last even though its field is declared second.
     */
    private PaymentButtonViewBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ProgressBar progressBar, @NonNull ImageView imageView2) {
        this.rootView = view;
        this.brandIcon = imageView;
        this.subtotalText = textView;
        this.payText = textView2;
        this.totalText = textView3;
        this.progressBar = progressBar;
        this.sbpIcon = imageView2;
    }

    @NonNull
    public static PaymentButtonViewBinding bind(@NonNull View view) {
        // brand_icon and progress_bar are also used by the header and progress-result bindings, so
        // the root given here must be the button's own tree for these lookups to find the right
        // views.
        int id = R.id.brand_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.pay_subtotal_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.pay_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.pay_total_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.sbp_icon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                return new PaymentButtonViewBinding(view, imageView, textView, textView2, textView3, progressBar, imageView2);
                            }
                        }
                    }
                }
            }
        }
        // id is whatever lookup failed, e.g. R.id.sbp_icon when only the last view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PaymentButtonViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_view_payment_button, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
