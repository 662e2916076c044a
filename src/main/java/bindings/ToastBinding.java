/*
 * Holds the toast layout's root LinearLayout, its logo image and its message text. inflate builds
 * the layout and passes its root to bind; bind looks up the logo, then the message, by id and
 * either returns a binding or throws, naming the first id it could not find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

/**
 * Binding for the toast layout: the app's logo next to the message.
 */
public final class ToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final TextView textViewMessage;

    private ToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewLogo, @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.imageViewLogo = imageViewLogo;
        this.textViewMessage = textViewMessage;
    }

    @NonNull
    public static ToastBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception names the view that was absent:
        // the logo if the first lookup fails, the message if the second does.
        int id = R.id.imageViewLogo;
        ImageView imageViewLogo = ViewBindings.findChildViewById(view, id);
        if (imageViewLogo != null) {
            id = R.id.textViewMessage;
            TextView textViewMessage = ViewBindings.findChildViewById(view, id);
            if (textViewMessage != null) {
                return new ToastBinding((LinearLayout) view, imageViewLogo, textViewMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs, rather
        // than parent; parent still supplies layout params, and the view is added by hand only
        // when asked.
        View view = inflater.inflate(R.layout.toast, parent, false);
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
