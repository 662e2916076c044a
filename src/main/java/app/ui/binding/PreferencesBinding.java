/*
 * Binds two description text views, three PreferenceView rows and a nested SectionBinding from
 * R.layout.activity_privacy, whose root must be a LinearLayout. bind looks up six ids beneath the
 * given view in order. The last view is not stored itself but handed to SectionBinding.bind, and
 * the resulting nested binding is kept. A missing id stops the chain and is reported by resource
 * name in a NullPointerException. inflateAndAttach inflates without attaching, optionally adds the
 * root to parent, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.PreferenceView;

import bindings.SectionBinding;
import com.lanvivan.R;

public final class PreferencesBinding implements ViewBinding {
    /**
     * Bound from R.id.prefBookshelvesArePrivate, the third lookup.
     */
    @NonNull
    public final PreferenceView firstPreference;
    /**
     * Bound from R.id.prefContentIsPrivate.
     */
    @NonNull
    public final PreferenceView secondPreference;
    /**
     * Bound from R.id.prefNewBookshelfIsPrivate.
     */
    @NonNull
    public final PreferenceView thirdPreference;
    /**
     * Created from the view with id R.id.privacy_toolbar; that view is reachable only through this
     * nested binding, not as a field of this class.
     */
    @NonNull
    public final SectionBinding sectionBinding;
    /**
     * Bound from R.id.descriptionContentIsPrivate.
     */
    @NonNull
    public final TextView summaryView;
    /**
     * Bound from R.id.descriptionBookshelvesArePrivate, the first lookup.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    private final LinearLayout root;

    private PreferencesBinding(@NonNull LinearLayout root, @NonNull TextView titleView, @NonNull TextView summaryView, @NonNull PreferenceView firstPreference, @NonNull PreferenceView secondPreference, @NonNull PreferenceView thirdPreference, @NonNull SectionBinding sectionBinding) {
        this.root = root;
        this.titleView = titleView;
        this.summaryView = summaryView;
        this.firstPreference = firstPreference;
        this.secondPreference = secondPreference;
        this.thirdPreference = thirdPreference;
        this.sectionBinding = sectionBinding;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    public static PreferencesBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.descriptionBookshelvesArePrivate;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = R.id.descriptionContentIsPrivate;
            TextView summaryView = ViewBindings.findChildViewById(view, id);
            if (summaryView != null) {
                id = R.id.prefBookshelvesArePrivate;
                PreferenceView firstPreference = ViewBindings.findChildViewById(view, id);
                if (firstPreference != null) {
                    id = R.id.prefContentIsPrivate;
                    PreferenceView secondPreference = ViewBindings.findChildViewById(view, id);
                    if (secondPreference != null) {
                        id = R.id.prefNewBookshelfIsPrivate;
                        PreferenceView thirdPreference = ViewBindings.findChildViewById(view, id);
                        if (thirdPreference != null) {
                            id = R.id.privacy_toolbar;
                            // The toolbar is looked up as a plain View because only its presence
                            // is checked here, and SectionBinding.bind is called only after this
                            // lookup has succeeded.
                            View sectionView = ViewBindings.findChildViewById(view, id);
                            if (sectionView != null) {
                                SectionBinding sectionBinding = SectionBinding.bind(sectionView);
                                // The cast requires a LinearLayout root; any other type throws
                                // ClassCastException after all six ids were found.
                                return new PreferencesBinding((LinearLayout) view, titleView, summaryView, firstPreference, secondPreference, thirdPreference, sectionBinding);
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking R.id.prefContentIsPrivate fails at the fourth lookup, and
        // the message names that id.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PreferencesBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        int resource = R.layout.activity_privacy;
        // attachToRoot false returns the layout root itself, which is what bind must receive.
        View view = inflater.inflate(resource, parent, false);
        // attach true with a null parent would call addView on null, so callers pass a parent
        // whenever they ask to attach.
        if (attach) {
            parent.addView(view);
        }
        return PreferencesBinding.bind(view);
    }
}
