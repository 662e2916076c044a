/*
 * Wraps an inflated player layout in an object whose public final fields give typed access to its
 * views, so callers avoid repeated id lookups. A caller either uses inflate, which builds
 * R.layout.fragment_car_player and passes it to bind, or passes an existing root straight to bind.
 * bind resolves the required ids one after another in a fixed order and stops at the first absent
 * one, so a returned binding never has a null field. Instances hold no other state and their
 * fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class AudioPlayerCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View overlay;

    public final ImageButton playButton;

    public final CardView card;

    public final ImageView coverImage;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final ProgressBar progress;

    /**
     * Refers to the same object as rootView. bind fills it by casting the root itself rather than
     * by looking up an id, so this field can never cause a missing-id error.
     */
    public final LinearLayout controls;

    public final SeekBar seekBar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView timeView;

    private AudioPlayerCardBinding(LinearLayout rootView, View overlay, ImageButton playButton,
            CardView card, ImageView coverImage, ImageView iconOne, ImageView iconTwo,
            ImageView iconThree, ImageView iconFour, FrameLayout frameOne, FrameLayout frameTwo,
            ProgressBar progress, LinearLayout controls, SeekBar seekBar, TextView titleView,
            TextView subtitleView, TextView timeView) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.playButton = playButton;
        this.card = card;
        this.coverImage = coverImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.progress = progress;
        this.controls = controls;
        this.seekBar = seekBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required view under the given root by id, with one nested check per view. The
     * first lookup that returns null falls through every enclosing if to the error at the end. For
     * example, if the seek bar is absent, id still holds R.id.seekBar and the message names that
     * resource, while the three text views after it are never looked up.
     */
    public static AudioPlayerCardBinding bind(View rootView) {
        // Reassigned before every lookup, so after a failure it holds exactly the id of the view
        // that was missing.
        int id;
        id = R.id.border;
        View overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay != null) {
            id = R.id.buttonClose;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton != null) {
                id = R.id.cardViewCover;
                CardView card = ViewBindings.findChildViewById(rootView, id);
                if (card != null) {
                    id = R.id.imageViewBackground;
                    ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                    if (coverImage != null) {
                        id = R.id.imageViewCover;
                        ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
                        if (iconOne != null) {
                            id = R.id.imageViewFastForward;
                            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
                            if (iconTwo != null) {
                                id = R.id.imageViewPlayPause;
                                ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
                                if (iconThree != null) {
                                    id = R.id.imageViewRewind;
                                    ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
                                    if (iconFour != null) {
                                        id = R.id.layoutFastForward;
                                        FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
                                        if (frameOne != null) {
                                            id = R.id.layoutRewind;
                                            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (frameTwo != null) {
                                                id = R.id.progressBar;
                                                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                                                if (progress != null) {
                                                    // The root is cast here, before the seek bar lookup.
                                                    // A root that is not a LinearLayout throws
                                                    // ClassCastException at this point, even when every
                                                    // id would resolve.
                                                    LinearLayout controls = (LinearLayout) rootView;
                                                    id = R.id.seekBar;
                                                    SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (seekBar != null) {
                                                        id = R.id.textViewCurrentPosition;
                                                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleView != null) {
                                                            id = R.id.textViewFastForward;
                                                            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitleView != null) {
                                                                id = R.id.textViewRewind;
                                                                TextView timeView = ViewBindings.findChildViewById(rootView, id);
                                                                if (timeView != null) {
                                                                    // Reached only when all fourteen lookups succeed.
                                                                    // The root is cast again here for the private
                                                                    // rootView field.
                                                                    return new AudioPlayerCardBinding((LinearLayout) rootView, overlay, playButton, card, coverImage, iconOne, iconTwo, iconThree, iconFour, frameOne, frameTwo, progress, controls, seekBar, titleView, subtitleView, timeView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id left in id into its full resource name, so the exception message
        // identifies which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a fresh copy of the layout and binds it. parent may be null only when
     * attachToParent is false, because attaching calls parent.addView.
     */
    public static AudioPlayerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent supply layout parameters for the root without adding it yet.
        // The add is done separately below, so the root passed to bind is always the inflated view
        // itself and not parent.
        View root = inflater.inflate(R.layout.fragment_car_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
