/*
 * Gives typed access to a header view and a frame container placed by
 * R.layout.view_all_header_container. inflateInto inflates that layout directly into a required
 * parent and binds against the parent, so the binding's root is the parent itself. bind can also
 * be used alone on any view holding both ids, and throws with the missing id's resource name when
 * either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.AllHeaderView;
import com.lanvivan.R;

public final class HeaderFrameBinding implements ViewBinding {
    @NonNull
    public final AllHeaderView header;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final View root;

    private HeaderFrameBinding(@NonNull View root, @NonNull AllHeaderView header, @NonNull FrameLayout container) {
        this.root = root;
        this.header = header;
        this.container = container;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    public static HeaderFrameBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.allHeaderView;
        AllHeaderView header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.childContainer;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                return new HeaderFrameBinding(view, header, container);
            }
        }
        // id still holds R.id.allHeaderView if the header lookup failed, and holds
        // R.id.childContainer only when the header was found but the container was not.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HeaderFrameBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails with the message "parent" before any inflation, because the parent serves as both
        // inflation target and binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, which is why bind is
        // given parent and not the inflated result.
        inflater.inflate(R.layout.view_all_header_container, parent);
        return HeaderFrameBinding.bind(parent);
    }
}
