/*
 * Holds typed references to the card-entry layout: the root view plus ten views found by id. The
 * static bind method looks each id up beneath a given root, stops at the first one it cannot find,
 * and passes the found views to the private constructor. inflate first inflates the card-input
 * layout into a parent and then binds against that parent. Every field is final and set once, so a
 * binding reflects the tree as it was when bind ran.
 */
package nu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.ui.R;
import com.yandex.payment.sdk.ui.view.card.CardNumberInput;
import com.yandex.payment.sdk.ui.view.card.CvnInput;
import com.yandex.payment.sdk.ui.view.card.ExpirationDateInput;

public final class CardInputBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it, and after inflate it is the parent ViewGroup,
     * not a newly created child.
     */
    private final View rootView;
    public final LinearLayout cardLayout;
    public final CardNumberInput cardNumberInput;
    public final Space numberToExpirationSpace;
    public final Space numberToScannerSpace;
    public final LinearLayout rootLayout;
    public final ImageView scannerIcon;
    public final CvnInput cvnInput;
    public final TextView errorText;
    public final ExpirationDateInput expirationDateInput;
    public final Space expirationToCvnSpace;

    /**
     * Arguments are matched by position, and the three Space parameters share a type, so swapping
     * them in a call still compiles but binds the wrong spacer to each field.
     */
    private CardInputBinding(@NonNull View view, @NonNull LinearLayout linearLayout, @NonNull CardNumberInput cardNumberInput, @NonNull Space space, @NonNull Space space2, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull CvnInput cvnInput, @NonNull TextView textView, @NonNull ExpirationDateInput expirationDateInput, @NonNull Space space3) {
        this.rootView = view;
        this.cardLayout = linearLayout;
        this.cardNumberInput = cardNumberInput;
        this.numberToExpirationSpace = space;
        this.numberToScannerSpace = space2;
        this.rootLayout = linearLayout2;
        this.scannerIcon = imageView;
        this.cvnInput = cvnInput;
        this.errorText = textView;
        this.expirationDateInput = expirationDateInput;
        this.expirationToCvnSpace = space3;
    }

    @NonNull
    public static CardInputBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup fails, it still holds the
        // missing id for the error message at the end; e.g. if the number input is absent, the
        // chain stops right after id is set to the number-input id.
        int id = R.id.paymentsdk_prebuilt_card_binding_layout;
        // A null result means no matching view under the root; a view with this id but of another
        // class fails the cast with ClassCastException instead.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.paymentsdk_prebuilt_card_number_input;
            CardNumberInput cardNumberInput = (CardNumberInput) ViewBindings.findChildViewById(view, id);
            if (cardNumberInput != null) {
                id = R.id.paymentsdk_prebuilt_card_number_to_expiration_date_space;
                Space space = (Space) ViewBindings.findChildViewById(view, id);
                if (space != null) {
                    id = R.id.paymentsdk_prebuilt_card_number_to_scanner_space;
                    Space space2 = (Space) ViewBindings.findChildViewById(view, id);
                    if (space2 != null) {
                        id = R.id.paymentsdk_prebuilt_card_root_layout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.paymentsdk_prebuilt_card_scanner;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.paymentsdk_prebuilt_cvn_input;
                                CvnInput cvnInput = (CvnInput) ViewBindings.findChildViewById(view, id);
                                if (cvnInput != null) {
                                    id = R.id.paymentsdk_prebuilt_error_text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.paymentsdk_prebuilt_expiration_date_input;
                                        ExpirationDateInput expirationDateInput = (ExpirationDateInput) ViewBindings.findChildViewById(view, id);
                                        if (expirationDateInput != null) {
                                            id = R.id.paymentsdk_prebuilt_expiration_date_to_cvn_space;
                                            Space space3 = (Space) ViewBindings.findChildViewById(view, id);
                                            if (space3 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null, so no field of the binding is null.
                                                return new CardInputBinding(view, linearLayout, cardNumberInput, space, space2, linearLayout2, imageView, cvnInput, textView, expirationDateInput, space3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here, and the resource name comes from the id left
        // by the last assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardInputBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parameter is marked @NonNull but is still checked, so a null parent gets a
        // NullPointerException with message "parent" rather than failing inside the inflater.
        if (viewGroup != null) {
            // Passing the parent as root attaches the inflated views to it, which is why bind then
            // searches the parent itself.
            layoutInflater.inflate(R.layout.paymentsdk_card_input_view_impl, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
