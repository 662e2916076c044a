/*
 * Binds a search bar in a FrameLayout root: two text inputs, a title, two icons and three image
 * buttons, including separate click areas. Both inflate methods end in bind, which looks up the
 * eight required views by ID in a fixed order. It throws a NullPointerException naming the first
 * ID it cannot find, so any returned binding is complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * A separate ImageButton from the closeButton ImageView. bind requires both, so a layout
     * missing either one fails.
     */
    @NonNull
    public final ImageButton closeClickArea;

    @NonNull
    public final TextView filtersTitle;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageButton voiceInput;

    /**
     * Distinct from voiceInput. Both buttons are required IDs even if only one receives clicks.
     */
    @NonNull
    public final ImageButton voiceInputClickArea;

    @NonNull
    public final EditText searchFilter;

    private SearchBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
            @NonNull ImageButton closeClickArea, @NonNull TextView filtersTitle,
            @NonNull EditText searchInput, @NonNull ImageView searchIcon,
            @NonNull ImageButton voiceInput, @NonNull ImageButton voiceInputClickArea,
            @NonNull EditText searchFilter) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.closeClickArea = closeClickArea;
        this.filtersTitle = filtersTitle;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.voiceInput = voiceInput;
        this.voiceInputClickArea = voiceInputClickArea;
        this.searchFilter = searchFilter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller receives a detached view to add wherever needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent supplies only layout params. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(2131623987, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the shared throw, with id
        // naming the view that was not found.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.closeClickArea;
            ImageButton closeClickArea = ViewBindings.findChildViewById(rootView, R.id.closeClickArea);
            if (closeClickArea == null) {
                break missingId;
            }

            id = R.id.filtersTitle;
            TextView filtersTitle = ViewBindings.findChildViewById(rootView, R.id.filtersTitle);
            if (filtersTitle == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.searchIcon);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.voiceInput;
            ImageButton voiceInput = ViewBindings.findChildViewById(rootView, R.id.voiceInput);
            if (voiceInput == null) {
                break missingId;
            }

            id = R.id.voiceInputClickArea;
            ImageButton voiceInputClickArea = ViewBindings.findChildViewById(rootView, R.id.voiceInputClickArea);
            if (voiceInputClickArea == null) {
                break missingId;
            }

            // The second EditText is checked last, so when several views are absent it is reported
            // only if all earlier ones were present.
            id = R.id.searchFilter;
            EditText searchFilter = ViewBindings.findChildViewById(rootView, R.id.searchFilter);
            if (searchFilter == null) {
                break missingId;
            }

            // The root is cast only after all eight views were found. A root that is not a
            // FrameLayout throws ClassCastException here.
            return new SearchBarBinding((FrameLayout) rootView, closeButton, closeClickArea,
                    filtersTitle, searchInput, searchIcon, voiceInput, voiceInputClickArea,
                    searchFilter);
        }
        // Only a break reaches this line, so id is the first missing ID in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
