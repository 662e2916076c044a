/*
 * Wraps a view that is itself a MaterialToolbar: bind does no child lookups, rejects null with a
 * NullPointerException naming rootView, and stores the same toolbar object as both the root and
 * the public toolbar field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // A view that is not a MaterialToolbar throws ClassCastException here.
            MaterialToolbar toolbar = (MaterialToolbar)rootView;
            return new ToolbarBinding((MaterialToolbar)rootView, toolbar);
        }
    }
}
