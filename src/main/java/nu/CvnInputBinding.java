/*
 * Binds the label and edit text of the plain CVN input layout, with the same shape as the
 * card-number binding but different ids under the root view. A missing id ends bind with a
 * NullPointerException naming that id, and inflate attaches the layout to a parent before binding
 * the parent.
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

public final class CvnInputBinding implements ViewBinding {
    private final View rootView;
    public final EditText input;
    public final TextView label;

    /**
     * The label comes first in the argument list, matching the lookup order in bind rather than
     * the field order.
     */
    private CvnInputBinding(@NonNull View view, @NonNull TextView textView, @NonNull EditText editText) {
        this.rootView = view;
        this.label = textView;
        this.input = editText;
    }

    @NonNull
    public static CvnInputBinding bind(@NonNull View view) {
        int id = R.id.paymentsdk_prebuilt_cvn_input_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.paymentsdk_prebuilt_cvn_input_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                return new CvnInputBinding(view, textView, editText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CvnInputBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected here with the message "parent".
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_cvn_input, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
