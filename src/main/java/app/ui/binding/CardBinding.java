/*
 * Wraps a CardView-rooted layout that holds an icon and a text view. inflate builds the layout and
 * hands its root to bind. bind checks that both children exist, then casts the root. A missing
 * child fails with a NullPointerException naming its ID, and a root of another type fails with
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class CardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView cardText;

    private CardBinding(@NonNull CardView rootView, @NonNull ImageView cardIcon,
            @NonNull TextView cardText) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.cardText = cardText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, so the parent only supplies layout params. Attachment,
        // if requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_notification_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardIcon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, R.id.cardIcon);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.cardText;
            TextView cardText = ViewBindings.findChildViewById(rootView, R.id.cardText);
            if (cardText == null) {
                break missingId;
            }

            // Both children were found at this point, so the cast of the root is the last step
            // that can fail.
            return new CardBinding((CardView) rootView, cardIcon, cardText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
