/*
 * Binds the result screen layout, whose root must be a LinearLayout, to typed references for its
 * login button, its hint text and a progress result view. inflate inflates the hierarchy detached,
 * attaches it to parent only on request, and passes the root to bind. bind returns a binding only
 * when every required id is found, and otherwise throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.ProgressResultView;
import com.yandex.payment.sdk.ui.view.payment.PaymentButtonView;

public final class ResultFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be a PaymentButtonView under the id login_button, or the cast at the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final PaymentButtonView loginButton;

    @NonNull
    public final TextView loginButtonHint;

    @NonNull
    public final ProgressResultView progressResultView;

    private ResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull PaymentButtonView loginButton,
                                  @NonNull TextView loginButtonHint,
                                  @NonNull ProgressResultView progressResultView) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.loginButtonHint = loginButtonHint;
        this.progressResultView = progressResultView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false only borrows parent's layout params; attaching is handled just
        // below.
        View root = inflater.inflate(R.layout.paymentsdk_fragment_result, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go login_button, then login_button_hint, then progress_result_view. The
            // first absent id is the one named in the exception.
            id = R.id.login_button;
            PaymentButtonView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_button_hint;
            TextView loginButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonHint == null) {
                break missingId;
            }

            id = R.id.progress_result_view;
            ProgressResultView progressResultView = ViewBindings.findChildViewById(rootView, id);
            if (progressResultView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children have been found.
            return new ResultFragmentBinding((LinearLayout) rootView, loginButton, loginButtonHint,
                    progressResultView);
        }
        // Builds the message from the full resource name, for example one ending in
        // id/login_button_hint, rather than from the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
