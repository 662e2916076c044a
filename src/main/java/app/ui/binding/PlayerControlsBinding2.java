/*
 * Collects the views of R.layout.activity_player2 into final public fields so callers can reach
 * each control without repeated lookups. bind checks 29 ids one at a time beneath the given view,
 * in a fixed order, and builds the binding only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. inflate and inflateAndAttach inflate the
 * layout, optionally attach it to a parent, and pass the new root to bind. bind also casts that
 * root to LinearLayout and uses it as both root and bottomPanel.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvivan.core.ui.view.DownloadButton;
import com.lanvivan.core.ui.view.SyncContentButton;
import com.google.android.material.tabs.TabLayout;
import com.lanvivan.R;

public final class PlayerControlsBinding2 implements ViewBinding {
    /**
     * The FrameLayout with id R.id.layoutFastForward.
     */
    @NonNull
    public final FrameLayout artworkFrame;
    /**
     * The TextView with id R.id.textViewCurrentPosition.
     */
    @NonNull
    public final TextView authorView;
    /**
     * The image view from the lookup that directly follows thumbImage's, the third of the three
     * listen-on image ids checked in bind.
     */
    @NonNull
    public final ImageView avatarImage;
    /**
     * Not looked up: bind assigns the root LinearLayout itself, so this field and getRoot() return
     * the same object.
     */
    @NonNull
    public final LinearLayout bottomPanel;
    /**
     * The ImageButton with id R.id.buttonRewind, the ninth and last button lookup.
     */
    @NonNull
    public final ImageButton closeButton;
    /**
     * The LinearLayout with id R.id.layoutListenOnDeviceOrStation.
     */
    @NonNull
    public final LinearLayout controlsPanel;
    /**
     * The ImageView with id R.id.imageViewListenOnDevice.
     */
    @NonNull
    public final ImageView coverImage;
    /**
     * The TextView with id R.id.textViewFastForward.
     */
    @NonNull
    public final TextView currentTimeView;
    /**
     * The view with id R.id.viewInfoIconDot; it is typed as plain View, so any view class under
     * that id binds.
     */
    @NonNull
    public final View divider;
    /**
     * The view with id R.id.buttonDownload. The lookup's generic result is cast on assignment, so
     * a different view class under this id throws ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    public final DownloadButton downloadButton;
    /**
     * The TextView with id R.id.textViewDownloadProgress.
     */
    @NonNull
    public final TextView durationView;
    /**
     * The ImageButton with id R.id.buttonNextChapter.
     */
    @NonNull
    public final ImageButton favoriteButton;
    /**
     * The ImageView with id R.id.imageViewPlayPause.
     */
    @NonNull
    public final ImageView iconImage;
    /**
     * The ImageButton with id R.id.buttonRecap.
     */
    @NonNull
    public final ImageButton moreButton;
    /**
     * The ImageButton with id R.id.buttonContents.
     */
    @NonNull
    public final ImageButton nextButton;
    /**
     * The ViewPager2 with id R.id.viewPager; it is the last id checked, so its absence is reported
     * only when all 28 earlier lookups succeeded.
     */
    @NonNull
    public final ViewPager2 pager;
    /**
     * The ImageButton with id R.id.buttonClose, the first id bind looks up.
     */
    @NonNull
    public final ImageButton prevButton;
    /**
     * The ProgressBar with id R.id.progressBar.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The FrameLayout with id R.id.layoutRewind.
     */
    @NonNull
    public final FrameLayout progressFrame;
    /**
     * The TextView with id R.id.textViewRewind.
     */
    @NonNull
    public final TextView ratingView;
    /**
     * The ImageButton with id R.id.buttonMenu.
     */
    @NonNull
    public final ImageButton repeatButton;
    /**
     * The SeekBar with id R.id.seekBar.
     */
    @NonNull
    public final SeekBar seekBar;
    /**
     * The ImageButton with id R.id.buttonPreviousChapter.
     */
    @NonNull
    public final ImageButton shareButton;
    /**
     * The ImageButton with id R.id.buttonFastForward.
     */
    @NonNull
    public final ImageButton shuffleButton;
    /**
     * The TextView with id R.id.textViewListenOnDeviceWithStation.
     */
    @NonNull
    public final TextView subtitleView;
    /**
     * The view with id R.id.openReaderButton, typed as SyncContentButton.
     */
    @NonNull
    public final SyncContentButton syncButton;
    /**
     * The TabLayout with id R.id.tabLayout.
     */
    @NonNull
    public final TabLayout tabLayout;
    /**
     * The ImageView with id R.id.imageViewListenOnDeviceWithStation.
     */
    @NonNull
    public final ImageView thumbImage;
    /**
     * The TextView with id R.id.textViewMiniSpeed.
     */
    @NonNull
    public final TextView timeView;
    /**
     * The TextView with id R.id.textViewChapterLeftTime.
     */
    @NonNull
    public final TextView titleView;
    /**
     * The same LinearLayout that bottomPanel holds.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * The parameter order differs from the field order and matches the single call in bind.
     * Arguments of one type, such as the ImageButtons, ImageViews and TextViews, must stay in step
     * with that call, because the compiler cannot catch a swap between two of them.
     */
    private PlayerControlsBinding2(@NonNull LinearLayout root, @NonNull ImageButton prevButton, @NonNull ImageButton nextButton, @NonNull DownloadButton downloadButton, @NonNull ImageButton shuffleButton, @NonNull ImageButton repeatButton, @NonNull ImageButton favoriteButton, @NonNull ImageButton shareButton, @NonNull ImageButton moreButton, @NonNull ImageButton closeButton, @NonNull ImageView coverImage, @NonNull ImageView thumbImage, @NonNull ImageView avatarImage, @NonNull ImageView iconImage, @NonNull FrameLayout artworkFrame, @NonNull LinearLayout controlsPanel, @NonNull FrameLayout progressFrame, @NonNull SyncContentButton syncButton, @NonNull ProgressBar progressBar, @NonNull LinearLayout bottomPanel, @NonNull SeekBar seekBar, @NonNull TabLayout tabLayout, @NonNull TextView titleView, @NonNull TextView authorView, @NonNull TextView durationView, @NonNull TextView currentTimeView, @NonNull TextView subtitleView, @NonNull TextView timeView, @NonNull TextView ratingView, @NonNull View divider, @NonNull ViewPager2 pager) {
        this.root = root;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.downloadButton = downloadButton;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.closeButton = closeButton;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.artworkFrame = artworkFrame;
        this.controlsPanel = controlsPanel;
        this.progressFrame = progressFrame;
        this.syncButton = syncButton;
        this.progressBar = progressBar;
        this.bottomPanel = bottomPanel;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.authorView = authorView;
        this.durationView = durationView;
        this.currentTimeView = currentTimeView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.ratingView = ratingView;
        this.divider = divider;
        this.pager = pager;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    /**
     * Each nested level reassigns id before its lookup, so on failure id holds the first id that
     * returned null. The lookup order therefore decides which view is reported when several are
     * missing.
     */
    public static PlayerControlsBinding2 bind(@NonNull View view) {
        String resourceName;
        // For example, if both buttonDownload and seekBar are absent, the chain stops at the third
        // lookup and the message names buttonDownload.
        int id = R.id.buttonClose;
        ImageButton prevButton = ViewBindings.findChildViewById(view, id);
        if (prevButton != null) {
            id = R.id.buttonContents;
            ImageButton nextButton = ViewBindings.findChildViewById(view, id);
            if (nextButton != null) {
                id = R.id.buttonDownload;
                DownloadButton downloadButton = ViewBindings.findChildViewById(view, id);
                if (downloadButton != null) {
                    id = R.id.buttonFastForward;
                    ImageButton shuffleButton = ViewBindings.findChildViewById(view, id);
                    if (shuffleButton != null) {
                        id = R.id.buttonMenu;
                        ImageButton repeatButton = ViewBindings.findChildViewById(view, id);
                        if (repeatButton != null) {
                            id = R.id.buttonNextChapter;
                            ImageButton favoriteButton = ViewBindings.findChildViewById(view, id);
                            if (favoriteButton != null) {
                                id = R.id.buttonPreviousChapter;
                                ImageButton shareButton = ViewBindings.findChildViewById(view, id);
                                if (shareButton != null) {
                                    id = R.id.buttonRecap;
                                    ImageButton moreButton = ViewBindings.findChildViewById(view, id);
                                    if (moreButton != null) {
                                        id = R.id.buttonRewind;
                                        ImageButton closeButton = ViewBindings.findChildViewById(view, id);
                                        if (closeButton != null) {
                                            id = R.id.imageViewListenOnDevice;
                                            ImageView coverImage = ViewBindings.findChildViewById(view, id);
                                            if (coverImage != null) {
                                                id = R.id.imageViewListenOnDeviceWithStation;
                                                ImageView thumbImage = ViewBindings.findChildViewById(view, id);
                                                if (thumbImage != null) {
                                                    id = R.id.imageViewListenOnYandexStation;
                                                    ImageView avatarImage = ViewBindings.findChildViewById(view, id);
                                                    if (avatarImage != null) {
                                                        id = R.id.imageViewPlayPause;
                                                        ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                                        if (iconImage != null) {
                                                            id = R.id.layoutFastForward;
                                                            FrameLayout artworkFrame = ViewBindings.findChildViewById(view, id);
                                                            if (artworkFrame != null) {
                                                                id = R.id.layoutListenOnDeviceOrStation;
                                                                LinearLayout controlsPanel = ViewBindings.findChildViewById(view, id);
                                                                if (controlsPanel != null) {
                                                                    id = R.id.layoutRewind;
                                                                    FrameLayout progressFrame = ViewBindings.findChildViewById(view, id);
                                                                    if (progressFrame != null) {
                                                                        id = R.id.openReaderButton;
                                                                        SyncContentButton syncButton = ViewBindings.findChildViewById(view, id);
                                                                        if (syncButton != null) {
                                                                            id = R.id.progressBar;
                                                                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                                            if (progressBar != null) {
                                                                                // The root is cast only here, after 18 successful
                                                                                // lookups; a root that is not a LinearLayout throws
                                                                                // ClassCastException rather than the missing-view
                                                                                // message.
                                                                                LinearLayout bottomPanel =
                                                                                    (LinearLayout) view;
                                                                                id = R.id.seekBar;
                                                                                SeekBar seekBar = ViewBindings.findChildViewById(view, id);
                                                                                if (seekBar != null) {
                                                                                    id = R.id.tabLayout;
                                                                                    TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                                                                                    if (tabLayout != null) {
                                                                                        id = R.id.textViewChapterLeftTime;
                                                                                        TextView titleView = ViewBindings.findChildViewById(view, id);
                                                                                        if (titleView != null) {
                                                                                            id = R.id.textViewCurrentPosition;
                                                                                            TextView authorView = ViewBindings.findChildViewById(view, id);
                                                                                            if (authorView != null) {
                                                                                                id = R.id.textViewDownloadProgress;
                                                                                                TextView durationView = ViewBindings.findChildViewById(view, id);
                                                                                                if (durationView != null) {
                                                                                                    id = R.id.textViewFastForward;
                                                                                                    TextView currentTimeView = ViewBindings.findChildViewById(view, id);
                                                                                                    if (currentTimeView != null) {
                                                                                                        id = R.id.textViewListenOnDeviceWithStation;
                                                                                                        TextView subtitleView = ViewBindings.findChildViewById(view, id);
                                                                                                        if (subtitleView != null) {
                                                                                                            id = R.id.textViewMiniSpeed;
                                                                                                            TextView timeView = ViewBindings.findChildViewById(view, id);
                                                                                                            if (timeView != null) {
                                                                                                                id = R.id.textViewRewind;
                                                                                                                TextView ratingView = ViewBindings.findChildViewById(view, id);
                                                                                                                if (ratingView != null) {
                                                                                                                    id = R.id.viewInfoIconDot;
                                                                                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (divider != null) {
                                                                                                                        id = R.id.viewPager;
                                                                                                                        ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (pager != null) {
                                                                                                                            // bottomPanel is passed twice, as the root and as
                                                                                                                            // the bottomPanel field, so both refer to the one
                                                                                                                            // root view.
                                                                                                                            return new PlayerControlsBinding2(bottomPanel,
                                                                                                                                prevButton, nextButton, downloadButton, shuffleButton,
                                                                                                                                repeatButton, favoriteButton, shareButton, moreButton,
                                                                                                                                closeButton, coverImage, thumbImage, avatarImage,
                                                                                                                                iconImage, artworkFrame, controlsPanel, progressFrame,
                                                                                                                                syncButton, progressBar, bottomPanel, seekBar, tabLayout,
                                                                                                                                titleView, authorView, durationView, currentTimeView,
                                                                                                                                subtitleView, timeView, ratingView, divider, pager);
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
        // getResourceName returns the package-qualified name, of the form package:id/viewPager
        // when only the pager is missing.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout parameters are not resolved against any container,
        // and the caller must place getRoot() into a hierarchy itself.
        return inflateAndAttach(inflater, null, false);
    }

    public static PlayerControlsBinding2 inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        int resource = R.layout.activity_player2;
        // attachToRoot false keeps inflate's return value equal to the layout root; with true it
        // would return parent, and bind would then cast and search the parent instead.
        View view = inflater.inflate(resource, parent, false);
        // attach true needs a non-null parent; inflate passes false, so its null parent is never
        // dereferenced.
        if (attach) {
            parent.addView(view);
        }
        return PlayerControlsBinding2.bind(view);
    }
}
