/*
 * Binds the email field layout: a TextInputEditText, a hint TextView and a TextInputLayout,
 * resolved in that order under the root view by generic ids. Binding stops at the first missing
 * view and throws a NullPointerException naming it. inflate adds the email layout to a parent and
 * binds that parent.
 */
package nu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.ui.R;

public final class EmailViewBinding implements ViewBinding {
    private final View rootView;
    public final TextInputEditText field;
    public final TextView hint;
    public final TextInputLayout layout;

    private EmailViewBinding(@NonNull View view, @NonNull TextInputEditText textInputEditText, @NonNull TextView textView, @NonNull TextInputLayout textInputLayout) {
        this.rootView = view;
        this.field = textInputEditText;
        this.hint = textView;
        this.layout = textInputLayout;
    }

    @NonNull
    public static EmailViewBinding bind(@NonNull View view) {
        // These ids are generic names rather than prefixed ones, so bind must be given this
        // layout's own subtree; whichever view with that id the search finds is the one used, and
        // one of another class fails the cast.
        int id = R.id.field;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (textInputEditText != null) {
            id = R.id.hint;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.layout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                if (textInputLayout != null) {
                    return new EmailViewBinding(view, textInputEditText, textView, textInputLayout);
                }
            }
        }
        // Reports the id of the lookup that failed, e.g. R.id.hint when the field exists but the
        // hint does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static EmailViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_view_email, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
