/*
 * Collects the header bar's views from a layout tree by id: action and title texts, back, brand
 * and close images, a spacer and the top container. bind resolves the seven ids in a fixed order
 * under a root view and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. inflate attaches the header layout
 * to a parent and binds that parent, so getRoot returns the parent.
 */
package nu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.payment.sdk.ui.R;

public final class HeaderViewBinding implements ViewBinding {
    public final TextView actionButton;
    public final ImageView backButton;
    public final Space backButtonSpace;
    public final ImageView brandIcon;
    public final ImageView closeButton;
    private final View rootView;
    public final TextView titleText;
    public final ConstraintLayout topContainer;

    /**
     * Three ImageView and two TextView parameters are told apart only by position, so reordering
     * arguments compiles but wires the wrong views to fields such as closeButton and brandIcon.
     */
    private HeaderViewBinding(@NonNull View view, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull Space space, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = view;
        this.actionButton = textView;
        this.backButton = imageView;
        this.backButtonSpace = space;
        this.brandIcon = imageView2;
        this.closeButton = imageView3;
        this.titleText = textView2;
        this.topContainer = constraintLayout;
    }

    @NonNull
    public static HeaderViewBinding bind(@NonNull View view) {
        // These ids are unprefixed and some recur in other bindings here: brand_icon is also read
        // by the payment-button binding, and close_button is cast to a PaymentButtonView by the
        // progress-result binding. The lookup must therefore run on the header's own subtree, or a
        // cast can fail.
        int id = R.id.action_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.back_button;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.back_button_space;
                Space space = (Space) ViewBindings.findChildViewById(view, id);
                if (space != null) {
                    id = R.id.brand_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.close_button;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.title_text;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.topContainer;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    return new HeaderViewBinding(view, textView, imageView, space, imageView2, imageView3, textView2, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The name reported is that of the id assigned just before the failing lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.paymentsdk_view_header, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
