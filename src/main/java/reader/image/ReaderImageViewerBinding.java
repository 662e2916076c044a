/*
 * View binding for the image viewer layout, whose FrameLayout root holds a background view, a
 * gesture-enabled image view and a progress loader. inflate builds the layout and hands it to
 * bind. bind looks up each required child by ID and fails at once if one is missing, so every
 * public field is non-null once a binding exists.
 */
package reader.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.lanvivan.feature.reader2.image.impl.R;

public final class ReaderImageViewerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final View background;

    @NonNull
    public final GestureImageView imageView;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final FrameLayout container;

    private ReaderImageViewerBinding(@NonNull FrameLayout rootLayout,
                                     @NonNull View background,
                                     @NonNull GestureImageView imageView,
                                     @NonNull ProgressBar loader,
                                     @NonNull FrameLayout container) {
        this.rootLayout = rootLayout;
        this.background = background;
        this.imageView = imageView;
        this.loader = loader;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ReaderImageViewerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, because inflating with attach set to true
        // returns the parent rather than the layout root, and bind needs the root. Attaching is
        // then done by hand.
        View root = inflater.inflate(R.layout.fragment_image_viewer_reader2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderImageViewerBinding bind(@NonNull View rootView) {
        // Holds the ID just searched for, so the error message names the view that is missing.
        int id;

        // background
        View background = ViewBindings.findChildViewById(
                rootView,
                id = R.id.background
        );
        // Fails at binding time with the resource name, rather than later with a bare null when
        // the field is used.
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)
            ));
        }

        // imageView
        GestureImageView imageView = ViewBindings.findChildViewById(
                rootView,
                id = R.id.imageView
        );
        // The lookup result is checked before use, so a missing image view never reaches the
        // binding.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)
            ));
        }

        // loader
        ProgressBar loader = ViewBindings.findChildViewById(
                rootView,
                id = R.id.loader
        );
        // The loader is required as well; a layout without it cannot be bound.
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)
            ));
        }

        // container
        FrameLayout container = (FrameLayout) rootView;

        // The root and the container are the same object, so getRoot() and container always refer
        // to one view.
        return new ReaderImageViewerBinding(
                (FrameLayout) rootView,
                background,
                imageView,
                loader,
                container
        );
    }
}
