/*
 * Gives typed access to seven views of the layout view_free_snippet_button under a LinearLayout
 * root: two FrameLayout containers, two progress bars, two text views and an image. inflate builds
 * the layout, and bind resolves the seven ids in a fixed order. A binding is returned only when
 * every id is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class LoadingStatusBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout loadingContainer;

    public final ProgressBar loadingBar;

    public final TextView titleView;

    public final TextView messageView;

    /**
     * errorContainer, errorIcon and errorBar come from the smallButton ids. loadingContainer,
     * loadingBar and titleView come from the bigButton ids. The id order in bind is the reference
     * for which view each field holds.
     */
    public final FrameLayout errorContainer;

    public final ImageView errorIcon;

    public final ProgressBar errorBar;

    private LoadingStatusBinding(LinearLayout rootView, FrameLayout loadingContainer,
            ProgressBar loadingBar, TextView titleView, TextView messageView,
            FrameLayout errorContainer, ImageView errorIcon, ProgressBar errorBar) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.loadingBar = loadingBar;
        this.titleView = titleView;
        this.messageView = messageView;
        this.errorContainer = errorContainer;
        this.errorIcon = errorIcon;
        this.errorBar = errorBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The order matters only for the error message, because each lookup runs only after the
     * previous one succeeded. For example, with both bigButtonText and smallButtonIcon absent, the
     * message names bigButtonText, since it comes first in the sequence.
     */
    public static LoadingStatusBinding bind(View rootView) {
        int id;
        id = R.id.bigButton;
        FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
        if (loadingContainer != null) {
            id = R.id.bigButtonLoader;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar != null) {
                id = R.id.bigButtonText;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.freeSnippetText;
                    TextView messageView = ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        id = R.id.smallButton;
                        FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
                        if (errorContainer != null) {
                            id = R.id.smallButtonIcon;
                            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
                            if (errorIcon != null) {
                                id = R.id.smallButtonLoader;
                                ProgressBar errorBar = ViewBindings.findChildViewById(rootView, id);
                                if (errorBar != null) {
                                    // At this point all seven lookups have returned views. The
                                    // root must also be a LinearLayout, or the cast throws.
                                    return new LoadingStatusBinding((LinearLayout) rootView, loadingContainer, loadingBar, titleView, messageView, errorContainer, errorIcon, errorBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the id of the first failed lookup, because id is never advanced past a null
        // result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LoadingStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and only added to parent when requested; a null parent
        // is accepted only with attachToParent false.
        View root = inflater.inflate(R.layout.view_free_snippet_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
