/*
 * Binds R.layout.activity_push_settings: a nested SectionBinding built from the view with id
 * R.id.push_toolbar and a RecyclerView with id R.id.recycler_view, under a LinearLayout root. bind
 * checks both ids in that order and throws with the missing id's resource name. inflateAndAttach
 * inflates the layout, optionally attaches it to parent, and binds the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.SectionBinding;
import com.lanvivan.R;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SectionBinding sectionBinding;
    @NonNull
    private final LinearLayout root;

    private RecyclerListBinding(@NonNull LinearLayout root, @NonNull SectionBinding sectionBinding, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.sectionBinding = sectionBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    public static RecyclerListBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.push_toolbar;
        View sectionView = ViewBindings.findChildViewById(view, id);
        if (sectionView != null) {
            // The nested binding is created before the recycler lookup, so it is built even when
            // that lookup then fails, and it is discarded along with the thrown exception.
            SectionBinding sectionBinding = SectionBinding.bind(sectionView);
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The cast requires a LinearLayout root; any other type throws ClassCastException
                // after both lookups succeed.
                return new RecyclerListBinding((LinearLayout) view, sectionBinding, recyclerView);
            }
        }
        // If the toolbar is missing, id is still R.id.push_toolbar and the recycler lookup never
        // runs.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RecyclerListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        int resource = R.layout.activity_push_settings;
        // attachToRoot false returns the layout root itself, so bind searches the new layout and
        // not parent.
        View view = inflater.inflate(resource, parent, false);
        // attach must be false when parent is null, since addView is called on parent directly.
        if (attach) {
            parent.addView(view);
        }
        return RecyclerListBinding.bind(view);
    }
}
