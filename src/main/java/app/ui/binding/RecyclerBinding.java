/*
 * Binds a layout whose root is itself a RecyclerView. No child is looked up: bind checks for null,
 * casts the root and stores it twice, as rootView and as recycler.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanvivan.R;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recycler;

    private RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached only on request. A null parent then makes
        // addView throw.
        View root = inflater.inflate(R.layout.view_profile_added_books, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // No ID lookups guard this method, so this explicit check makes a null root fail with a
        // message naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here, before a binding is built.
        RecyclerView recycler = (RecyclerView) rootView;

        return new RecyclerBinding((RecyclerView) rootView, recycler);
    }
}
