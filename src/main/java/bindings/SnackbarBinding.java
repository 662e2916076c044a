/*
 * Holds the snackbar layout's root LinearLayout and its two required text views, the action and
 * the message. inflate builds the layout and passes its root to bind; bind looks up each child by
 * id in turn and either returns a binding or throws, naming the first id it could not find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

/**
 * Binding for the snackbar layout: the message and its action.
 */
public final class SnackbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewAction;

    @NonNull
    public final TextView textViewMessage;

    private SnackbarBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAction, @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.textViewAction = textViewAction;
        this.textViewMessage = textViewMessage;
    }

    @NonNull
    public static SnackbarBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception names the view that was absent:
        // the action if the first lookup fails, the message if the second does.
        int id = R.id.textViewAction;
        TextView textViewAction = ViewBindings.findChildViewById(view, id);
        if (textViewAction != null) {
            id = R.id.textViewMessage;
            TextView textViewMessage = ViewBindings.findChildViewById(view, id);
            if (textViewMessage != null) {
                return new SnackbarBinding((LinearLayout) view, textViewAction, textViewMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs, rather
        // than parent; parent still supplies layout params, and the view is added by hand only
        // when asked.
        View view = inflater.inflate(R.layout.snackbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
