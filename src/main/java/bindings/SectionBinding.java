/*
 * inflate builds the section_toolbar layout and hands it to bind. bind finds the toolbar child and
 * wraps both views. The root is the inflated view itself, held as an AppBarLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanvivan.R;

/**
 * Binding for a screen section's top bar: the app bar with its toolbar.
 */
public final class SectionBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private SectionBinding(@NonNull AppBarLayout rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SectionBinding bind(@NonNull View view) {
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            // The root is cast without a check, so a view that is not an AppBarLayout throws
            // ClassCastException here.
            return new SectionBinding((AppBarLayout) view, toolbar);
        }
        // The exception carries the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root is returned. Attaching is done by
        // hand below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.section_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }
}
