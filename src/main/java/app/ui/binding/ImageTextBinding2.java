/*
 * Binds an image and a text view of R.layout.view_audio2_contents_header, whose root must be a
 * LinearLayout. inflateAndAttach inflates without attaching, adds the view to parent when asked,
 * and hands the new root to bind. bind looks up both ids and throws with the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class ImageTextBinding2 implements ViewBinding {
    /**
     * Bound from R.id.header_handle; labelView below is bound from R.id.title.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelView;
    @NonNull
    private final LinearLayout root;

    private ImageTextBinding2(@NonNull LinearLayout root, @NonNull ImageView iconImage, @NonNull TextView labelView) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelView = labelView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    public static ImageTextBinding2 bind(@NonNull View view) {
        String resourceName;
        int id = R.id.header_handle;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.title;
            TextView labelView = ViewBindings.findChildViewById(view, id);
            if (labelView != null) {
                // The cast fixes the root type: a root that is not a LinearLayout throws
                // ClassCastException after both lookups have succeeded.
                return new ImageTextBinding2((LinearLayout) view, iconImage, labelView);
            }
        }
        // If R.id.header_handle is missing, the title lookup never runs and the message names
        // header_handle.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ImageTextBinding2 inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        int resource = R.layout.view_audio2_contents_header;
        // With attachToRoot false, inflate returns the layout root rather than parent, so bind
        // searches the new layout.
        View view = inflater.inflate(resource, parent, false);
        // With attach true, parent must not be null, since addView is called on it directly.
        if (attach) {
            parent.addView(view);
        }
        return ImageTextBinding2.bind(view);
    }
}
