/*
 * Binds a LinearLayout holding an EditText and a TextView. The two inflate entry points differ
 * only in whether a parent is supplied, and both end in bind. bind checks input before
 * text_view_message and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class SearchInputBinding implements ViewBinding {
    private final LinearLayout root;

    public final EditText input;

    public final TextView title;

    private SearchInputBinding(LinearLayout root, EditText input, TextView title) {
        this.root = root;
        this.input = input;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With both views absent, the message names input, because the text view lookup is never
     * reached.
     */
    public static SearchInputBinding bind(View rootView) {
        int id;
        id = R.id.input;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = R.id.text_view_message;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new SearchInputBinding((LinearLayout) rootView, input, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form with no parent. The root is inflated detached and never added anywhere, so
     * the caller must place getRoot() in a hierarchy itself.
     */
    public static SearchInputBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Follows the same inflate-then-bind sequence as the other bindings here. attachToParent true
     * requires a non-null parent.
     */
    public static SearchInputBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131624099, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
