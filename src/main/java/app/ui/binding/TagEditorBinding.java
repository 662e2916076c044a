/*
 * Binds an ImageView, an EditText and a TagView that the layout view_comment_input places inside a
 * parent the caller provides. This binding does not own its root: inflate adds the layout's
 * content straight into parent and then binds parent itself. As a result, getRoot returns that
 * caller-owned container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.TagView;
import com.lanvivan.R;

public final class TagEditorBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever view bind receives. No cast is applied, so
     * any root type is accepted.
     */
    private final View rootView;

    public final ImageView image;

    public final EditText input;

    public final TagView tagView;

    private TagEditorBinding(View rootView, ImageView image, EditText input, TagView tagView) {
        this.rootView = rootView;
        this.image = image;
        this.input = input;
        this.tagView = tagView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Resolves button_send, comment_input and tag_view_parent in that order. The first missing one
     * ends the search and is named in the exception.
     */
    public static TagEditorBinding bind(View view) {
        int id;
        id = R.id.button_send;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.comment_input;
            EditText input = ViewBindings.findChildViewById(view, id);
            if (input != null) {
                id = R.id.tag_view_parent;
                TagView tagView = ViewBindings.findChildViewById(view, id);
                if (tagView != null) {
                    return new TagEditorBinding(view, image, input, tagView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is checked first. A null throws NullPointerException with the message parent before
     * anything is inflated.
     */
    public static TagEditorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so those views are
        // already in the hierarchy when bind searches parent for them.
        inflater.inflate(R.layout.view_comment_input, parent);
        return bind(parent);
    }
}
