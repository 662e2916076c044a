/*
 * Binds one ImageView found under a parent view. inflate merges the layout into a required parent
 * and binds that parent as the root. bind throws NullPointerException naming the image ID when
 * that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class SingleImageBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imageView;

    private SingleImageBinding(View view, ImageView imageView) {
        this.rootView = view;
        this.imageView = imageView;
    }

    public static SingleImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent is rejected because the inflated children are added straight into it and
        // the parent becomes the root.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_selectable_launcher_icon, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public static SingleImageBinding bind(View view) {
        // With only one lookup no ID tracker is needed, so the message always names R.id.image.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            return new SingleImageBinding(view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
