/*
 * Binds R.layout.activity_search_recycler_loader. Its views are an ActionsFloatingView, a
 * LoaderView, a LoadableRecyclerView, a FloatingCardContainer and a SearchQueryView, under a
 * LinearLayout root. bind looks up their five ids in order and throws with the first missing id's
 * resource name. inflate and inflateAndAttach inflate the layout, optionally attach it to a
 * parent, and pass the new root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.ActionsFloatingView;
import com.lanvivan.app.views.SearchQueryView;
import com.lanvivan.app.views.base.FloatingCardContainer;
import com.lanvivan.app.views.base.LoadableRecyclerView;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.R;

public final class SearchListBinding implements ViewBinding {
    /**
     * Bound from R.id.actions_floating_view, the first lookup.
     */
    @NonNull
    public final ActionsFloatingView actionsView;
    /**
     * Bound from R.id.search_container.
     */
    @NonNull
    public final FloatingCardContainer cardContainer;
    /**
     * Bound from R.id.loader_view.
     */
    @NonNull
    public final LoaderView loaderView;
    /**
     * Bound from R.id.recycler_view and typed as LoadableRecyclerView. The lookup result is cast
     * on assignment, so a view of another class under that id throws ClassCastException.
     */
    @NonNull
    public final LoadableRecyclerView recyclerView;
    /**
     * Bound from R.id.search_view, the last id checked.
     */
    @NonNull
    public final SearchQueryView searchView;
    @NonNull
    private final LinearLayout root;

    private SearchListBinding(@NonNull LinearLayout root, @NonNull ActionsFloatingView actionsView, @NonNull LoaderView loaderView, @NonNull LoadableRecyclerView recyclerView, @NonNull FloatingCardContainer cardContainer, @NonNull SearchQueryView searchView) {
        this.root = root;
        this.actionsView = actionsView;
        this.loaderView = loaderView;
        this.recyclerView = recyclerView;
        this.cardContainer = cardContainer;
        this.searchView = searchView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    public static SearchListBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.actions_floating_view;
        ActionsFloatingView actionsView = ViewBindings.findChildViewById(view, id);
        if (actionsView != null) {
            id = R.id.loader_view;
            LoaderView loaderView = ViewBindings.findChildViewById(view, id);
            if (loaderView != null) {
                id = R.id.recycler_view;
                LoadableRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.search_container;
                    FloatingCardContainer cardContainer = ViewBindings.findChildViewById(view, id);
                    if (cardContainer != null) {
                        id = R.id.search_view;
                        SearchQueryView searchView = ViewBindings.findChildViewById(view, id);
                        if (searchView != null) {
                            // The cast requires the root to be a LinearLayout; any other type
                            // throws ClassCastException after all five lookups succeed.
                            return new SearchListBinding((LinearLayout) view, actionsView, loaderView, recyclerView, cardContainer, searchView);
                        }
                    }
                }
            }
        }
        // For example, a layout without R.id.loader_view stops at the second lookup, and the
        // message names loader_view even if later ids are also missing.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are not resolved against a
        // container, and the caller must add getRoot() to a hierarchy.
        return inflateAndAttach(inflater, null, false);
    }

    public static SearchListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        int resource = R.layout.activity_search_recycler_loader;
        // attachToRoot false makes inflate return the layout root; with true it would return
        // parent, which bind would then search and cast.
        View view = inflater.inflate(resource, parent, false);
        // attach true requires a non-null parent; inflate passes false, so its null parent is
        // never used.
        if (attach) {
            parent.addView(view);
        }
        return SearchListBinding.bind(view);
    }
}
