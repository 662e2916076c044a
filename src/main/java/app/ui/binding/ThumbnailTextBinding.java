/*
 * Binds an ImageView and two TextViews that inflate adds from R.layout.view_comment_card_footer
 * into a caller-supplied parent. The parent then becomes the binding's root. bind resolves
 * commentLikeButton, commentLikeCounter and commentReply in order and throws on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class ThumbnailTextBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given, without a cast. After inflate, that is the caller's
     * parent.
     */
    private final View rootView;

    public final ImageView image;

    public final TextView title;

    public final TextView subtitle;

    private ThumbnailTextBinding(View rootView, ImageView image, TextView title,
            TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * If commentLikeCounter is absent, commentReply is never searched and the error names
     * commentLikeCounter.
     */
    public static ThumbnailTextBinding bind(View view) {
        int id;
        id = R.id.commentLikeButton;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.commentLikeCounter;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.commentReply;
                TextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    // All three ids resolved, so every public field of the result is non-null.
                    return new ThumbnailTextBinding(view, image, title, subtitle);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null parent is rejected up front, because the content can only be attached to and bound
     * through a parent.
     */
    public static ThumbnailTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's content to parent directly, so bind(parent) finds the new views
        // among the parent's children.
        inflater.inflate(R.layout.view_comment_card_footer, parent);
        return bind(parent);
    }
}
