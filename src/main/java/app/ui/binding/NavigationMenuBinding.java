/*
 * Binds a CardView-rooted menu made of NavigationItemView entries. inflate builds the layout
 * detached, optionally attaches it, then calls bind. bind fetches each entry by ID and throws a
 * NullPointerException naming the first absent one, so a binding is returned only when all eight
 * entries exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.app.views.NavigationItemView;

public final class NavigationMenuBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final NavigationItemView eighthItem;

    @NonNull
    public final NavigationItemView fifthItem;

    @NonNull
    public final NavigationItemView firstItem;

    @NonNull
    public final NavigationItemView fourthItem;

    /**
     * Unlike the other entries, this one is found by the navigation_menu_categories ID.
     */
    @NonNull
    public final NavigationItemView navigationMenuCategories;

    @NonNull
    public final NavigationItemView seventhItem;

    @NonNull
    public final NavigationItemView sixthItem;

    @NonNull
    public final NavigationItemView thirdItem;

    private NavigationMenuBinding(@NonNull CardView rootView, @NonNull NavigationItemView eighthItem,
            @NonNull NavigationItemView fifthItem, @NonNull NavigationItemView firstItem,
            @NonNull NavigationItemView fourthItem,
            @NonNull NavigationItemView navigationMenuCategories,
            @NonNull NavigationItemView seventhItem, @NonNull NavigationItemView sixthItem,
            @NonNull NavigationItemView thirdItem) {
        this.rootView = rootView;
        this.eighthItem = eighthItem;
        this.fifthItem = fifthItem;
        this.firstItem = firstItem;
        this.fourthItem = fourthItem;
        this.navigationMenuCategories = navigationMenuCategories;
        this.seventhItem = seventhItem;
        this.sixthItem = sixthItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so parent only provides layout params. A true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(2131624889, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in alphabetical order of field name, not menu position. That order
            // decides which ID the error reports when several entries are missing.
            id = R.id.eighthItem;
            NavigationItemView eighthItem = ViewBindings.findChildViewById(rootView, R.id.eighthItem);
            if (eighthItem == null) {
                break missingId;
            }

            id = R.id.fifthItem;
            NavigationItemView fifthItem = ViewBindings.findChildViewById(rootView, R.id.fifthItem);
            if (fifthItem == null) {
                break missingId;
            }

            id = R.id.firstItem;
            NavigationItemView firstItem = ViewBindings.findChildViewById(rootView, R.id.firstItem);
            if (firstItem == null) {
                break missingId;
            }

            id = R.id.fourthItem;
            NavigationItemView fourthItem = ViewBindings.findChildViewById(rootView, R.id.fourthItem);
            if (fourthItem == null) {
                break missingId;
            }

            id = R.id.navigation_menu_categories;
            NavigationItemView navigationMenuCategories = ViewBindings.findChildViewById(rootView, R.id.navigation_menu_categories);
            if (navigationMenuCategories == null) {
                break missingId;
            }

            id = R.id.seventhItem;
            NavigationItemView seventhItem = ViewBindings.findChildViewById(rootView, R.id.seventhItem);
            if (seventhItem == null) {
                break missingId;
            }

            id = R.id.sixthItem;
            NavigationItemView sixthItem = ViewBindings.findChildViewById(rootView, R.id.sixthItem);
            if (sixthItem == null) {
                break missingId;
            }

            id = R.id.thirdItem;
            NavigationItemView thirdItem = ViewBindings.findChildViewById(rootView, R.id.thirdItem);
            if (thirdItem == null) {
                break missingId;
            }

            // All entries share one type, so swapping two arguments here would still compile but
            // bind the wrong views. The order must match the constructor's parameters.
            return new NavigationMenuBinding((CardView) rootView, eighthItem, fifthItem, firstItem,
                    fourthItem, navigationMenuCategories, seventhItem, sixthItem, thirdItem);
        }
        // id still holds the ID whose lookup returned null. getResourceName turns it into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
