/*
 * Binds a purchase button, its container layout and a monthly price text inside a caller-supplied
 * parent. inflate adds the layout's contents straight into that parent and then binds the parent
 * itself. As a result, getRoot returns the caller's container, not a new view. bind then fetches
 * the three required children by ID and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton;

public final class BuyPlusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BuyPlusButton buttonBuyPlus;

    @NonNull
    public final ConstraintLayout layoutBuyPlus;

    @NonNull
    public final TextView textMonthlyPrice;

    private BuyPlusBinding(@NonNull View rootView, @NonNull BuyPlusButton buttonBuyPlus,
            @NonNull ConstraintLayout layoutBuyPlus, @NonNull TextView textMonthlyPrice) {
        this.rootView = rootView;
        this.buttonBuyPlus = buttonBuyPlus;
        this.layoutBuyPlus = layoutBuyPlus;
        this.textMonthlyPrice = textMonthlyPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyPlusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent becomes the binding's root, so a null one is rejected up front with a message
        // naming the argument, despite the annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent. Its return value is ignored
        // because bind searches parent for the children.
        inflater.inflate(2131624888, parent);
        return bind(parent);
    }

    @NonNull
    public static BuyPlusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonBuyPlus;
            BuyPlusButton buttonBuyPlus = ViewBindings.findChildViewById(rootView, R.id.buttonBuyPlus);
            if (buttonBuyPlus == null) {
                break missingId;
            }

            id = R.id.layoutBuyPlus;
            ConstraintLayout layoutBuyPlus = ViewBindings.findChildViewById(rootView, R.id.layoutBuyPlus);
            if (layoutBuyPlus == null) {
                break missingId;
            }

            id = R.id.textMonthlyPrice;
            TextView textMonthlyPrice = ViewBindings.findChildViewById(rootView, R.id.textMonthlyPrice);
            if (textMonthlyPrice == null) {
                break missingId;
            }

            // rootView is kept as a plain View because it is whatever container the caller passed
            // in.
            return new BuyPlusBinding(rootView, buttonBuyPlus, layoutBuyPlus, textMonthlyPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
