/*
 * Binds a View, a FrameLayout and a TextView found under a LinearLayout root, from a layout whose
 * resource id is given as a literal in inflateAndAttach. bind looks up its three ids in a fixed
 * order and throws with the first missing id's resource name. inflate and inflateAndAttach inflate
 * that layout, optionally attach it to a parent, and pass the new root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class SimpleFrameBinding implements ViewBinding {
    /**
     * Bound from the first id bind looks up, and typed as plain View, so any view class under that
     * id is accepted.
     */
    @NonNull
    public final View separator;
    /**
     * Bound from the second id bind looks up.
     */
    @NonNull
    public final FrameLayout container;
    /**
     * Bound from R.id.text, the last id checked.
     */
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout root;

    private SimpleFrameBinding(@NonNull LinearLayout root, @NonNull View separator, @NonNull FrameLayout container, @NonNull TextView title) {
        this.root = root;
        this.separator = separator;
        this.container = container;
        this.title = title;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    public static SimpleFrameBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.alicePlayerTooltipArrow;
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator != null) {
            id = R.id.alicePlayerTooltipLayout;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = R.id.text;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The cast requires a LinearLayout root; any other type throws
                    // ClassCastException after all three lookups succeed.
                    return new SimpleFrameBinding((LinearLayout) view, separator, container, title);
                }
            }
        }
        // id holds whichever of the three ids first returned null; later ids are not checked once
        // one fails.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add getRoot() to a hierarchy itself.
        return inflateAndAttach(inflater, null, false);
    }

    public static SimpleFrameBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // inflate treats this literal as a layout resource id; unlike the other bindings, no
        // R.layout constant names the layout here.
        int resource = 2131624796;
        View view = inflater.inflate(resource, parent, false);
        // attach true requires a non-null parent, since addView is called on it directly.
        if (attach) {
            parent.addView(view);
        }
        return SimpleFrameBinding.bind(view);
    }
}
