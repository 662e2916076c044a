/*
 * Binds a DoubleClickableContainer, a TagView and a TextView. inflate adds them into a
 * caller-supplied parent, and that parent then serves as the binding's root. bind checks
 * comment_container, tag_view_parent_comment and text_view_comment in order and throws on the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.DoubleClickableContainer;
import com.lanvivan.app.views.TagView;
import com.lanvivan.R;

public final class TagItemBinding implements ViewBinding {
    /**
     * The root is the view handed to bind. After inflate, that is the caller's parent, not a view
     * this class created.
     */
    private final View rootView;

    public final DoubleClickableContainer container;

    public final TagView tagView;

    public final TextView label;

    private TagItemBinding(View rootView, DoubleClickableContainer container, TagView tagView,
            TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.tagView = tagView;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches below the given view for each id. Any child of the root with a matching id
     * satisfies a lookup.
     */
    public static TagItemBinding bind(View view) {
        int id;
        id = R.id.comment_container;
        DoubleClickableContainer container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.tag_view_parent_comment;
            TagView tagView = ViewBindings.findChildViewById(view, id);
            if (tagView != null) {
                id = R.id.text_view_comment;
                TextView label = ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    return new TagItemBinding(view, container, tagView, label);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null parent throws NullPointerException with the message parent, because this form has no
     * detached variant.
     */
    public static TagItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The content is attached to parent at once, and bind then searches all of parent. If
        // parent already holds a view with one of these ids from earlier content, that view could
        // be the one bound.
        inflater.inflate(2131624834, parent);
        return bind(parent);
    }
}
