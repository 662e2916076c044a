/*
 * Holds a typed reference to the OK button of the bookmarks tutorial layout, whose root is a
 * LinearLayout. inflate inflates the layout without attaching, adds it to parent only if
 * attachToParent is set, then binds the inflated root. bind throws naming the button's id when it
 * is missing.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;

public final class TutorialBookmarksBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final Button okButton;

    private TutorialBookmarksBinding(@NonNull LinearLayout rootView, @NonNull Button okButton) {
        this.rootView = rootView;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialBookmarksBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false gives the root parent's layout parameters, and the
        // flag below then decides attachment, so the view is never added twice.
        View root = inflater.inflate(R.layout.view_tutorial_bookmarks_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialBookmarksBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.buttonOk;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast fail even when the button is
            // present.
            return new TutorialBookmarksBinding((LinearLayout) rootView, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
