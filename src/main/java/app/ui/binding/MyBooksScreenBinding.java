/*
 * Binds a screen with a ConstraintLayout root to four typed fields: a title view, a plaque
 * container, a RecyclerView and a SwipeRefreshLayout. inflate creates the layout from
 * R.layout.fragment_my_books, and bind resolves the four views by id. getRoot returns the
 * ConstraintLayout that holds them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.main.mybooks.views.MyBooksTitleView;
import com.lanvivan.core.plus.home.plaque.PlusPlaqueContainerView;
import com.lanvivan.R;

public final class MyBooksScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MyBooksTitleView titleView;

    public final PlusPlaqueContainerView plaqueView;

    /**
     * list and refresh are found by separate lookups under the root. bind therefore assumes
     * nothing about whether one sits inside the other, as long as both are somewhere below the
     * root.
     */
    public final RecyclerView list;

    public final SwipeRefreshLayout refresh;

    private MyBooksScreenBinding(ConstraintLayout rootView, MyBooksTitleView titleView,
            PlusPlaqueContainerView plaqueView, RecyclerView list, SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.plaqueView = plaqueView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the title, plaque, list and refresh views in that order. The first null ends the
     * search, and the exception names that id.
     */
    public static MyBooksScreenBinding bind(View view) {
        int id;
        id = R.id.myBooksTitleView;
        MyBooksTitleView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = R.id.plaque_container;
            PlusPlaqueContainerView plaqueView = ViewBindings.findChildViewById(view, id);
            if (plaqueView != null) {
                id = R.id.recycler_view;
                RecyclerView list = ViewBindings.findChildViewById(view, id);
                if (list != null) {
                    id = R.id.swipe_refresh;
                    SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
                    if (refresh != null) {
                        // Runs only when all four views resolved. The root must be a
                        // ConstraintLayout, or this cast throws ClassCastException.
                        return new MyBooksScreenBinding((ConstraintLayout) view, titleView, plaqueView, list, refresh);
                    }
                }
            }
        }
        // Uses the id of the failed lookup to build a readable resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MyBooksScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. The root joins parent only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_books, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
