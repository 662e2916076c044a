/*
 * Binds a comment card layout whose root is a CardView, exposing its footer, header and comment
 * views as fields. inflate builds the layout from R.layout.view_comment_card and delegates to
 * bind. bind looks the three views up in order and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.CardHeaderView;
import com.lanvivan.app.views.CommentCardFooterView;
import com.lanvivan.app.views.CommentView;
import com.lanvivan.R;

public final class CommentCardBinding implements ViewBinding {
    private final CardView rootView;

    public final CommentCardFooterView footer;

    public final CardHeaderView header;

    public final CommentView comment;

    private CommentCardBinding(CardView rootView, CommentCardFooterView footer,
            CardHeaderView header, CommentView comment) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.comment = comment;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Checks footer, header and comment in that order. A null at any step skips the remaining
     * lookups and leaves id on the missing view, which the thrown message then names.
     */
    public static CommentCardBinding bind(View view) {
        int id;
        id = R.id.comment_footer_view;
        CommentCardFooterView footer = ViewBindings.findChildViewById(view, id);
        if (footer != null) {
            id = R.id.comment_header_view;
            CardHeaderView header = ViewBindings.findChildViewById(view, id);
            if (header != null) {
                id = R.id.comment_view;
                CommentView comment = ViewBindings.findChildViewById(view, id);
                if (comment != null) {
                    // The cast requires the root to be a CardView. Any other root type fails with
                    // ClassCastException, but only after all three lookups have succeeded.
                    return new CommentCardBinding((CardView) view, footer, header, comment);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CommentCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added to parent only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_comment_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
