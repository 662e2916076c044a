/*
 * Binds two images, each paired with its own FrameLayout container, inside a caller-supplied
 * parent. inflate adds the layout into parent and binds parent, so getRoot returns that parent.
 * bind fetches the four required views in a fixed order and stops at the first one absent. It then
 * throws a NullPointerException that names that view's resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final FrameLayout firstImageContainer;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final FrameLayout secondImageContainer;

    private ImagePairBinding(@NonNull View rootView, @NonNull ImageView firstImage,
            @NonNull FrameLayout firstImageContainer, @NonNull ImageView secondImage,
            @NonNull FrameLayout secondImageContainer) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.firstImageContainer = firstImageContainer;
        this.secondImage = secondImage;
        this.secondImageContainer = secondImageContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, with an exception message naming the
        // argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as the root attaches the inflated views to it. The inflate result is
        // discarded and parent is bound instead.
        inflater.inflate(2131624881, parent);
        return bind(parent);
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        int id;
        // Each image and its container are found by their own IDs. bind does not check that an
        // image actually sits inside its container.
        missingId: {
            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.firstImage);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.firstImageContainer;
            FrameLayout firstImageContainer = ViewBindings.findChildViewById(rootView, R.id.firstImageContainer);
            if (firstImageContainer == null) {
                break missingId;
            }

            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.secondImage);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.secondImageContainer;
            FrameLayout secondImageContainer = ViewBindings.findChildViewById(rootView, R.id.secondImageContainer);
            if (secondImageContainer == null) {
                break missingId;
            }

            // rootView stays a plain View because it is whatever parent the caller supplied.
            return new ImagePairBinding(rootView, firstImage, firstImageContainer, secondImage,
                    secondImageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
