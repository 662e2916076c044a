/*
 * Gives typed access to the views of one inflated layout: a bubble view, two image buttons, a text
 * input, a title and the root frame. Both inflate methods end in bind, and callers can also call
 * bind on a view they inflated themselves. bind looks up each required ID under the root in a
 * fixed order. It throws an exception naming the first ID it cannot find, so any binding it
 * returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.app.views.BookshelfBubbleView;

public final class BookshelfBubbleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BookshelfBubbleView bubble;

    @NonNull
    public final ImageButton buttonBack;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageButton imageButtonSend;

    /**
     * This is the same object as rootView. bind casts the root to fill it and never looks it up by
     * ID.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView textViewTitle;

    private BookshelfBubbleBinding(@NonNull FrameLayout rootView,
            @NonNull BookshelfBubbleView bubble, @NonNull ImageButton buttonBack,
            @NonNull EditText editText, @NonNull ImageButton imageButtonSend,
            @NonNull FrameLayout root, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.buttonBack = buttonBack;
        this.editText = editText;
        this.imageButtonSend = imageButtonSend;
        this.root = root;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookshelfBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view comes back detached and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachment off, so parent only supplies layout params. When
        // attachToParent is true, parent must be non-null or addView below throws.
        View root = inflater.inflate(2131623989, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfBubbleBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, its ID is stored in id. A null result breaks out of this labeled
        // block to the throw below, which reports that ID. The lookup order therefore decides
        // which ID is named when several are missing.
        missingId: {
            id = R.id.bubble;
            BookshelfBubbleView bubble = ViewBindings.findChildViewById(rootView, R.id.bubble);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.buttonBack;
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
            if (editText == null) {
                break missingId;
            }

            id = R.id.imageButtonSend;
            ImageButton imageButtonSend = ViewBindings.findChildViewById(rootView, R.id.imageButtonSend);
            if (imageButtonSend == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a FrameLayout throws
            // ClassCastException here.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.textViewTitle);
            if (textViewTitle == null) {
                break missingId;
            }

            return new BookshelfBubbleBinding((FrameLayout) rootView, bubble, buttonBack, editText,
                    imageButtonSend, root, textViewTitle);
        }
        // This is reached only through a break, so id holds the first ID whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
