/*
 * Binds nine child views under a parent that the layout is merged into: a LinearLayout, two
 * ImageViews, two TextViews, a ProgressBar, a FrameLayout and two plain Views. inflate requires a
 * parent, inflates the layout's children straight into it, and binds that parent, so the parent
 * becomes the root returned by getRoot. bind runs nine lookups in a fixed nested order and builds
 * the binding only if every one succeeds. The root is kept as a plain View, so no cast of the root
 * can fail.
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

public final class ProgressItemBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout headerLayout;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final FrameLayout overlayLayout;
    /**
     * The two spacer fields are stored as plain View, so their widget type is never checked.
     */
    public final View topSpacer;
    public final View bottomSpacer;

    private ProgressItemBinding(View rootView, LinearLayout headerLayout, ImageView coverImage, ImageView badgeImage, TextView titleText, ProgressBar progressBar, TextView subtitleText, FrameLayout overlayLayout, View topSpacer, View bottomSpacer) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.overlayLayout = overlayLayout;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
    }

    /**
     * There is no attach flag here. The two-argument inflate attaches whenever the parent is
     * non-null, and a null parent is rejected before inflating.
     */
    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.view_read_listen_button, parent);
            // The parent itself is bound, so the returned binding's root is the caller's own view
            // group.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static ProgressItemBinding bind(View rootView) {
        // id tracks the lookup under way. If the first six children exist but readListenContainer
        // does not, id equals R.id.readListenContainer when the nested checks fall through to the
        // throw.
        int id = R.id.audio_text_sync_divider;
        // Each lookup runs only after the previous one returned non-null, so the order of these
        // blocks decides which missing ID is reported.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.audio_text_sync_divider);
        if (headerLayout != null) {
            id = R.id.audio_text_sync_icon;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.audio_text_sync_icon);
            if (coverImage != null) {
                id = R.id.buttonStartSynthesis;
                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonStartSynthesis);
                if (badgeImage != null) {
                    id = R.id.listenButton;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.listenButton);
                    if (titleText != null) {
                        id = R.id.loader;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loader);
                        if (progressBar != null) {
                            id = R.id.readButton;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.readButton);
                            if (subtitleText != null) {
                                id = R.id.readListenContainer;
                                FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.readListenContainer);
                                if (overlayLayout != null) {
                                    id = R.id.sync_bar1;
                                    // The last two children are taken as plain View with no cast.
                                    View topSpacerView = ViewBindings.findChildViewById(rootView, R.id.sync_bar1);
                                    if (topSpacerView != null) {
                                        id = R.id.sync_bar2;
                                        View bottomSpacerView = ViewBindings.findChildViewById(rootView, R.id.sync_bar2);
                                        if (bottomSpacerView != null) {
                                            // Arguments go in the same order as the lookups. The
                                            // constructor does no checks, so every non-null
                                            // guarantee comes from the chain above.
                                            return new ProgressItemBinding(rootView, headerLayout, coverImage, badgeImage, titleText, progressBar, subtitleText, overlayLayout, topSpacerView, bottomSpacerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Carries the resource name of the first missing child, taken from id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * For a binding made by inflate, this is the parent that was passed in, not a view created
     * here.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
