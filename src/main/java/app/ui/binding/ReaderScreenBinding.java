/*
 * Binds a reader screen whose FrameLayout root holds a ReadListenButton, a RecyclerView, three
 * ImageButtons, a DownloadButton, a LoaderView, a ConstraintLayout and a LinearLayout container, a
 * MaterialToolbar, and two nested sections bound through their own binding classes. inflate builds
 * the layout unattached, optionally adds it to a parent, and calls bind. bind walks twelve lookups
 * in a fixed order and throws NullPointerException with the first missing ID. Two of the found
 * views are passed to ActionItemBinding.bind and BuyPlusPaymentBinding.bind. The root FrameLayout
 * is stored twice, as rootFrame and contentFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.book2.views.ReadListenButton;
import com.lanvivan.core.ui.view.DownloadButton;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanvivan.R;

public final class ReaderScreenBinding implements ViewBinding {
    private final FrameLayout rootFrame;
    public final ReadListenButton readListenButton;
    public final RecyclerView recyclerView;
    /**
     * Filled by bind with the root FrameLayout itself, so it is the same object as getRoot().
     */
    public final FrameLayout contentFrame;
    /**
     * Built by passing the view found under book_stub_age_restriction to ActionItemBinding.bind.
     */
    public final ActionItemBinding playerControls;
    public final DownloadButton downloadButton;
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ConstraintLayout contentLayout;
    public final LoaderView loaderView;
    public final LinearLayout infoLayout;
    public final ImageButton moreButton;
    /**
     * Built by passing the view found under silentPaymentContainer to BuyPlusPaymentBinding.bind.
     */
    public final BuyPlusPaymentBinding menuPanel;
    public final MaterialToolbar toolbar;

    private ReaderScreenBinding(FrameLayout frameLayout, ReadListenButton readListenButton, RecyclerView recyclerView, FrameLayout frameLayout2, ActionItemBinding actionItemBinding, DownloadButton downloadButton, ImageButton imageButton, ImageButton imageButton2, ConstraintLayout constraintLayout, LoaderView loaderView, LinearLayout linearLayout, ImageButton imageButton3, BuyPlusPaymentBinding buyPlusPaymentBinding, MaterialToolbar materialToolbar) {
        this.rootFrame = frameLayout;
        this.readListenButton = readListenButton;
        this.recyclerView = recyclerView;
        this.contentFrame = frameLayout2;
        this.playerControls = actionItemBinding;
        this.downloadButton = downloadButton;
        this.backButton = imageButton;
        this.forwardButton = imageButton2;
        this.contentLayout = constraintLayout;
        this.loaderView = loaderView;
        this.infoLayout = linearLayout;
        this.moreButton = imageButton3;
        this.menuPanel = buyPlusPaymentBinding;
        this.toolbar = materialToolbar;
    }

    public static ReaderScreenBinding bind(View view) {
        // i is updated before each of the twelve lookups. If everything through loader_view exists
        // but menuButtonsLayout does not, the message names R.id.menuButtonsLayout.
        int i = R.id.bookReadListenButton;
        ReadListenButton readListenButton = (ReadListenButton) ViewBindings.findChildViewById(view, R.id.bookReadListenButton);
        if (readListenButton != null) {
            i = R.id.book_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.book_recycler_view);
            if (recyclerView != null) {
                // The root is cast here, before the remaining lookups. A root that is not a
                // FrameLayout therefore throws ClassCastException even when later children are
                // missing.
                FrameLayout frameLayout = (FrameLayout) view;
                i = R.id.book_stub_age_restriction;
                // This child is fetched as a plain View, so only its presence is checked here
                // before it is handed to the nested binding.
                View playerControlsView = ViewBindings.findChildViewById(view, R.id.book_stub_age_restriction);
                if (playerControlsView != null) {
                    // Any exception from ActionItemBinding.bind leaves this method at this point,
                    // before buttonDownload is looked up.
                    ActionItemBinding playerControlsBinding = ActionItemBinding.bind(playerControlsView);
                    i = R.id.buttonDownload;
                    DownloadButton downloadButton = (DownloadButton) ViewBindings.findChildViewById(view, R.id.buttonDownload);
                    if (downloadButton != null) {
                        i = R.id.buttonMenu;
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonMenu);
                        if (imageButton != null) {
                            i = R.id.buttonShare;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonShare);
                            if (imageButton2 != null) {
                                i = R.id.headerButtonsContainer;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.headerButtonsContainer);
                                if (constraintLayout != null) {
                                    i = R.id.loader_view;
                                    LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(view, R.id.loader_view);
                                    if (loaderView != null) {
                                        i = R.id.menuButtonsLayout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.menuButtonsLayout);
                                        if (linearLayout != null) {
                                            i = R.id.navigation_icon;
                                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, R.id.navigation_icon);
                                            if (imageButton3 != null) {
                                                i = R.id.silentPaymentContainer;
                                                View menuPanelView = ViewBindings.findChildViewById(view, R.id.silentPaymentContainer);
                                                if (menuPanelView != null) {
                                                    // As with the earlier nested binding, whatever
                                                    // BuyPlusPaymentBinding.bind does happens before the
                                                    // toolbar lookup.
                                                    BuyPlusPaymentBinding menuPanelBinding = BuyPlusPaymentBinding.bind(menuPanelView);
                                                    i = R.id.toolbar;
                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (materialToolbar != null) {
                                                        // The same frameLayout fills both the root and
                                                        // contentFrame arguments.
                                                        return new ReaderScreenBinding(frameLayout, readListenButton, recyclerView, frameLayout, playerControlsBinding, downloadButton, imageButton, imageButton2, constraintLayout, loaderView, linearLayout, imageButton3, menuPanelBinding, materialToolbar);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ReaderScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached returns the layout's own FrameLayout root. The parent only supplies
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_ibook, viewGroup, false);
        // attachToParent true needs a non-null viewGroup for addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootFrame;
    }
}
