/*
 * Binds the label and edit text of the expiration-date input layout by looking both ids up under a
 * root view, label first. The first absent view stops binding with a NullPointerException carrying
 * its resource name. inflate attaches the layout to a parent and binds the parent, which getRoot
 * then returns.
 */
package nu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.ui.R;

public final class ExpirationDateInputBinding implements ViewBinding {
    private final View rootView;
    public final EditText input;
    public final TextView label;

    /**
     * An EditText is also a TextView, so passing the input in the label position would still
     * compile; keep the label-then-input order that bind uses.
     */
    private ExpirationDateInputBinding(@NonNull View view, @NonNull TextView textView, @NonNull EditText editText) {
        this.rootView = view;
        this.label = textView;
        this.input = editText;
    }

    @NonNull
    public static ExpirationDateInputBinding bind(@NonNull View view) {
        int id = R.id.paymentsdk_prebuilt_expiration_date_input_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.paymentsdk_prebuilt_expiration_date_input_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                return new ExpirationDateInputBinding(view, textView, editText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ExpirationDateInputBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws NullPointerException with message "parent" before anything is
        // inflated.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_expiration_date_input, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
