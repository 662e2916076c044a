/*
 * Holds typed references to the next-episode button and title inside a LinearLayout root. inflate
 * always inflates without attaching, adds the root to parent only when attachToParent is true, and
 * binds against the inflated view itself. bind looks up both text views and throws naming the
 * first one it cannot find.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;

public final class OpenNextEpisodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nextEpisodeButton;

    @NonNull
    public final TextView nextEpisodeTitle;

    private OpenNextEpisodeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nextEpisodeButton, @NonNull TextView nextEpisodeTitle) {
        this.rootView = rootView;
        this.nextEpisodeButton = nextEpisodeButton;
        this.nextEpisodeTitle = nextEpisodeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenNextEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still gives the layout's root parent's layout parameters,
        // while leaving the attach decision to the flag.
        View root = inflater.inflate(R.layout.view_open_next_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenNextEpisodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.next_episode_button;
            TextView nextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
            if (nextEpisodeButton == null) {
                break missingId;
            }

            id = R.id.next_episode_title;
            TextView nextEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (nextEpisodeTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type makes this cast throw
            // ClassCastException even after both children were found.
            return new OpenNextEpisodeBinding((LinearLayout) rootView, nextEpisodeButton,
                    nextEpisodeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
