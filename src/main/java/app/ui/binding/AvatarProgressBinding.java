/*
 * Holds direct references to an ImageView, a CircleProgressBar and an indeterminate ProgressBar
 * found under a parent view, so callers use fields instead of repeated lookups. inflate adds the
 * layout's views straight into a given parent and then binds that parent, so the parent itself
 * becomes the root. bind can also be called on its own for views already in place. Both paths end
 * in bind, which throws NullPointerException naming the first child ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.CircleProgressBar;
import com.lanvivan.R;

public final class AvatarProgressBinding implements ViewBinding {
    private final View rootView;
    public final ImageView iconImage;
    public final CircleProgressBar circleProgress;
    public final ProgressBar loadingBar;

    private AvatarProgressBinding(View view, ImageView imageView, CircleProgressBar circleProgressBar, ProgressBar progressBar) {
        this.rootView = view;
        this.iconImage = imageView;
        this.circleProgress = circleProgressBar;
        this.loadingBar = progressBar;
    }

    /**
     * A parent is required because the layout's children are added to it directly instead of
     * coming back as a separate root. With no parent there is nothing to bind, so
     * NullPointerException("parent") is thrown before any inflation.
     */
    public static AvatarProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches to the parent because it is non-null. The parent,
            // not a new view, is then passed to bind.
            layoutInflater.inflate(R.layout.view_add_item, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public static AvatarProgressBinding bind(View view) {
        // i holds the ID being looked up, so a failed lookup reports that ID. For example, if the
        // image is found but circle_progress_bar is not, i equals R.id.circle_progress_bar when
        // the throw runs. findChildViewById searches the children of view, not view itself.
        int i = R.id.add_item_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.add_item_image_view);
        if (imageView != null) {
            i = R.id.circle_progress_bar;
            CircleProgressBar circleProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(view, R.id.circle_progress_bar);
            if (circleProgressBar != null) {
                i = R.id.indeterminate_progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.indeterminate_progress_bar);
                if (progressBar != null) {
                    return new AvatarProgressBinding(view, imageView, circleProgressBar, progressBar);
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
