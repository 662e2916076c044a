/*
 * Binds the continue screen layout, whose root must be a FrameLayout, and exposes its single
 * required child, the progress result view. inflate creates the hierarchy without attaching it,
 * adds the root to parent only when asked, and passes the root to bind. bind returns a complete
 * binding or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.R;
import com.yandex.payment.sdk.ui.view.ProgressResultView;

public final class ContinueFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressResultView progressResultView;

    private ContinueFragmentBinding(@NonNull FrameLayout rootView, @NonNull ProgressResultView progressResultView
    ) {
        this.rootView = rootView;
        this.progressResultView = progressResultView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinueFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent together with false lets the inflater use parent's layout params without
        // attaching the root. Attachment is done separately below.
        View root = inflater.inflate(R.layout.paymentsdk_fragment_continue, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContinueFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress_result_view;
            ProgressResultView progressResultView = ViewBindings.findChildViewById(rootView, id);
            if (progressResultView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a FrameLayout. It runs only
            // after the child lookup has succeeded.
            return new ContinueFragmentBinding((FrameLayout) rootView, progressResultView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
