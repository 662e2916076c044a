/*
 * Binds a row built from a RelativeLayout root holding an arrow image, a title and a value text.
 * inflate builds the layout, attaches it if asked, then calls bind. bind fetches the three
 * children by ID and fills the last field with the root itself. It throws a NullPointerException
 * naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class TextIconItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView categoriesArrow;

    @NonNull
    public final AppCompatTextView categoriesTitle;

    @NonNull
    public final AppCompatTextView categoriesValue;

    /**
     * This is not a child of the row. bind assigns the root, so it is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout searchFilterCategories;

    private TextIconItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView categoriesArrow,
            @NonNull AppCompatTextView categoriesTitle,
            @NonNull AppCompatTextView categoriesValue,
            @NonNull RelativeLayout searchFilterCategories) {
        this.rootView = rootView;
        this.categoriesArrow = categoriesArrow;
        this.categoriesTitle = categoriesTitle;
        this.categoriesValue = categoriesValue;
        this.searchFilterCategories = searchFilterCategories;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextIconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment waits until after inflation, so parent only provides layout params. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.list_item_my_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextIconItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is recorded in id before its lookup. A null result breaks to the shared
            // throw, which reports the first view absent in this order.
            id = R.id.categoriesArrow;
            AppCompatImageView categoriesArrow = ViewBindings.findChildViewById(rootView, R.id.categoriesArrow);
            if (categoriesArrow == null) {
                break missingId;
            }

            id = R.id.categoriesTitle;
            AppCompatTextView categoriesTitle = ViewBindings.findChildViewById(rootView, R.id.categoriesTitle);
            if (categoriesTitle == null) {
                break missingId;
            }

            id = R.id.categoriesValue;
            AppCompatTextView categoriesValue = ViewBindings.findChildViewById(rootView, R.id.categoriesValue);
            if (categoriesValue == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout searchFilterCategories = (RelativeLayout) rootView;

            // The root is passed twice, once as rootView and once as searchFilterCategories.
            return new TextIconItemBinding((RelativeLayout) rootView, categoriesArrow,
                    categoriesTitle, categoriesValue, searchFilterCategories);
        }
        // id holds the ID whose lookup returned null. getResourceName turns it into a resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
