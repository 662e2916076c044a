/*
 * Binds the Material text field for the CVN: the TextInputEditText and its TextInputLayout are
 * looked up by id under a root view, in that order, and the first one absent ends binding with a
 * NullPointerException naming it. inflate attaches the layout to a given parent and binds that
 * parent, so getRoot returns the parent.
 */
package nu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.payment.sdk.ui.R;

public final class CvnFieldBinding implements ViewBinding {
    private final View rootView;
    public final TextInputEditText input;
    public final TextInputLayout layout;

    private CvnFieldBinding(@NonNull View view, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
        this.rootView = view;
        this.input = textInputEditText;
        this.layout = textInputLayout;
    }

    @NonNull
    public static CvnFieldBinding bind(@NonNull View view) {
        // The edit text is resolved before its enclosing layout, so a view tree missing both
        // reports the field id.
        int id = R.id.paymentsdk_prebuilt_cvn_field;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (textInputEditText != null) {
            id = R.id.paymentsdk_prebuilt_cvn_layout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (textInputLayout != null) {
                return new CvnFieldBinding(view, textInputEditText, textInputLayout);
            }
        }
        // id holds whichever lookup failed, and it is turned into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CvnFieldBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_cvn_input_view_impl, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
