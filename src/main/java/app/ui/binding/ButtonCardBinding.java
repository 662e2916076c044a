/*
 * Holds typed references to the button, the image and the two text views of
 * R.layout.view_update_banner. bind searches the descendants of the given view for four fixed ids
 * in order. It returns a binding over them, or throws naming the first id it did not find.
 * inflateInto inflates that layout straight into a parent and then binds against the parent
 * itself, so the parent becomes the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class ButtonCardBinding implements ViewBinding {
    /**
     * Bound from R.id.buttonUpdate; coverImage below is bound from R.id.imageViewIcon.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    private final View root;

    private ButtonCardBinding(@NonNull View root, @NonNull Button actionButton, @NonNull ImageView coverImage, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.root = root;
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    public static ButtonCardBinding bind(@NonNull View view) {
        String resourceName;
        // id is reassigned before each lookup so that, when one returns null and control falls out
        // of the nested ifs, it still holds the id that failed, for example R.id.imageViewIcon
        // when the image is absent.
        int id = R.id.buttonUpdate;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.imageViewIcon;
            ImageView coverImage = ViewBindings.findChildViewById(view, id);
            if (coverImage != null) {
                id = R.id.textViewSubtitle;
                // titleView is taken from R.id.textViewSubtitle and subtitleView below from
                // R.id.textViewTitle; callers receive the views in exactly this pairing.
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = R.id.textViewTitle;
                    TextView subtitleView = ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        return new ButtonCardBinding(view, actionButton, coverImage, titleView, subtitleView);
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name, so the message ends in the form
        // id/buttonUpdate for the first missing view.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ButtonCardBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating, because the parent is what bind searches and
        // what getRoot later returns.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind below looks for
        // them under parent rather than under a separate inflated root.
        inflater.inflate(R.layout.view_update_banner, parent);
        return ButtonCardBinding.bind(parent);
    }
}
