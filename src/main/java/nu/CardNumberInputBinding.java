/*
 * Binds the label and edit text of the card-number field layout, looking both ids up under a root
 * view and throwing, with the missing id's resource name, when either is absent. inflate adds the
 * layout to a parent and binds that parent.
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

public final class CardNumberInputBinding implements ViewBinding {
    private final View rootView;
    public final EditText input;
    public final TextView label;

    /**
     * Takes the label before the input, opposite to the field declaration order; an EditText is
     * also a TextView, so passing the input in the label position would still compile.
     */
    private CardNumberInputBinding(@NonNull View view, @NonNull TextView textView, @NonNull EditText editText) {
        this.rootView = view;
        this.label = textView;
        this.input = editText;
    }

    @NonNull
    public static CardNumberInputBinding bind(@NonNull View view) {
        // The label is looked up first, so if both views are missing the error names the label id.
        int id = R.id.paymentsdk_prebuilt_pan_input_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.paymentsdk_prebuilt_pan_input_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                return new CardNumberInputBinding(view, textView, editText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardNumberInputBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws NullPointerException with message "parent" despite the @NonNull
        // annotation.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_card_number_input, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
