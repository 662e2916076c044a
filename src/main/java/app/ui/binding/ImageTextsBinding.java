/*
 * Binds an icon with two text lines under a caller-supplied parent. inflate puts the layout's
 * views into that parent and binds the parent itself, so getRoot returns the caller's container.
 * bind requires all three views by ID. If any is missing, it throws a NullPointerException naming
 * the first one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class ImageTextsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView underText;

    private ImageTextsBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull TextView topText, @NonNull TextView underText) {
        this.rootView = rootView;
        this.icon = icon;
        this.topText = topText;
        this.underText = underText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent doubles as the binding's root, so a null one is refused with a message naming
        // the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate call attaches the new views to parent and returns parent, so its result is
        // not needed.
        inflater.inflate(2131624890, parent);
        return bind(parent);
    }

    @NonNull
    public static ImageTextsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.topText;
            TextView topText = ViewBindings.findChildViewById(rootView, R.id.topText);
            if (topText == null) {
                break missingId;
            }

            id = R.id.underText;
            TextView underText = ViewBindings.findChildViewById(rootView, R.id.underText);
            if (underText == null) {
                break missingId;
            }

            // The root is stored uncast, since it is the caller's container of any View type.
            return new ImageTextsBinding(rootView, icon, topText, underText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
