/*
 * Binds the full progress-and-result screen: brand and result images, an exit image, a close
 * button that is a PaymentButtonView, a header frame, a progress bar, result title and subtitle
 * texts, and the root constraint layout. bind walks nine ids in a fixed order under the given
 * view. It stops at the first one with no match and throws a NullPointerException with that id's
 * resource name, so only a complete set reaches the constructor. inflate attaches the layout to a
 * parent and binds the parent, which getRoot returns.
 */
package nu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.ui.R;
import com.yandex.payment.sdk.ui.view.payment.PaymentButtonView;

public final class ProgressResultViewBinding implements ViewBinding {
    public final ImageView brandImage;
    public final PaymentButtonView closeButton;
    public final ImageView exitButton;
    /**
     * Distinct from the rootLayout field: this is the view bind received, while rootLayout is the
     * ConstraintLayout found by id beneath it.
     */
    private final View rootView;
    public final FrameLayout headerLayout;
    public final ProgressBar progressBar;
    public final ImageView resultImage;
    public final TextView resultSubtitle;
    public final TextView resultText;
    public final ConstraintLayout rootLayout;

    /**
     * Parameters follow bind's lookup order; the two TextViews are subtitle then title, and the
     * three ImageViews are brand, exit and result, so swapping within either group compiles
     * unnoticed.
     */
    private ProgressResultViewBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull PaymentButtonView paymentButtonView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = view;
        this.brandImage = imageView;
        this.closeButton = paymentButtonView;
        this.exitButton = imageView2;
        this.headerLayout = frameLayout;
        this.progressBar = progressBar;
        this.resultImage = imageView3;
        this.resultSubtitle = textView;
        this.resultText = textView2;
        this.rootLayout = constraintLayout;
    }

    @NonNull
    public static ProgressResultViewBinding bind(@NonNull View view) {
        int id = R.id.brand_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.close_button;
            // close_button is cast to PaymentButtonView here, while the header binding casts the
            // same id to ImageView; a search that reaches the header's close button instead would
            // raise ClassCastException rather than the missing-view error.
            PaymentButtonView paymentButtonView = (PaymentButtonView) ViewBindings.findChildViewById(view, id);
            if (paymentButtonView != null) {
                id = R.id.exitButtonView;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.header_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.result_image;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.result_subtitle;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.result_text;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        // The root layout is looked up last, so it is required
                                        // like every other view and is reported by name if absent.
                                        id = R.id.root_layout;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout != null) {
                                            return new ProgressResultViewBinding(view, imageView, paymentButtonView, imageView2, frameLayout, progressBar, imageView3, textView, textView2, constraintLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProgressResultViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws NullPointerException with message "parent"; otherwise the inflated
        // views are attached to the parent.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_view_progress_result_full, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
