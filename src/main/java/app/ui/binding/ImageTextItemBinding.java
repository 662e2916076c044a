/*
 * Binds a small layout of one ImageView and one TextView under a LinearLayout root. inflate builds
 * it from R.layout.fragment_alice_bottom_sheet and passes the result to bind. bind resolves both
 * ids and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class ImageTextItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView image;

    public final TextView title;

    private ImageTextItemBinding(LinearLayout rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If the image lookup fails, the text view is never searched and the error names
     * imageViewYandexStation. If only the text lookup fails, the error names
     * textViewAliceSubtitle.
     */
    public static ImageTextItemBinding bind(View rootView) {
        int id;
        id = R.id.imageViewYandexStation;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.textViewAliceSubtitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // Both children were found. The root must also be a LinearLayout, or this cast
                // throws.
                return new ImageTextItemBinding((LinearLayout) rootView, image, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true and a null parent, the addView call below throws. With false,
        // parent may be null.
        View root = inflater.inflate(R.layout.fragment_alice_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
