/*
 * Holds typed references to the views of the blocknote reader activity layout, so callers reach
 * them without repeated lookups. inflate and inflateInto inflate the layout and pass its root to
 * bind. bind looks up each required child by id and builds the binding only if all are found. A
 * missing child makes bind throw a NullPointerException naming the id that failed. The root view
 * also serves as the content layout, and getRoot returns it.
 */
package blocknote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvivan.core.ui.viewpager.NonSwipeableViewPager;
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteTabsView;
import com.lanvivan.feature.reader2.blocknote.impl.R;
import com.google.android.material.appbar.AppBarLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityBlocknoteReaderBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView closeImage;
    public final ConstraintLayout contentLayout;
    private final ConstraintLayout rootLayout;
    public final BlocknoteTabsView tabsView;
    public final EditText titleEditText;
    public final TextView titleText;
    public final NonSwipeableViewPager viewPager;

    private ActivityBlocknoteReaderBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, ImageView closeImage, ConstraintLayout contentLayout, BlocknoteTabsView tabsView, EditText titleEditText, TextView titleText, NonSwipeableViewPager viewPager) {
        this.rootLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.tabsView = tabsView;
        this.titleEditText = titleEditText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public static ActivityBlocknoteReaderBinding bind(View rootView) {
        ImageView closeImage;
        EditText titleEditText;
        TextView titleText;
        NonSwipeableViewPager viewPager;
        int id = R.id.app_bar_layout;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        AppBarLayout appBarLayout = appBar;
        // The app bar and close image are checked first; the && chain stops at the first null,
        // leaving id set to the id of the view that was not found.
        if (appBarLayout != null && (closeImage = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.close_image))) != null) {
            int innerId = R.id.tabs_view;
            // contentLayout is the root view itself, cast rather than looked up, so it and getRoot
            // refer to the same view.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            BlocknoteTabsView tabs = (BlocknoteTabsView) ViewBindings.findChildViewById(rootView, innerId);
            BlocknoteTabsView blocknoteTabsView = tabs;
            // innerId is reassigned inside each condition just before its lookup, so after a
            // failed check it holds the missing view's id; for example, if title_text is absent,
            // innerId ends as R.id.title_text.
            if (blocknoteTabsView != null && (titleEditText = (EditText) ViewBindings.findChildViewById(rootView, (innerId = R.id.title_edit_text))) != null && (titleText = (TextView) ViewBindings.findChildViewById(rootView, (innerId = R.id.title_text))) != null && (viewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, (innerId = R.id.view_pager))) != null) {
                return new ActivityBlocknoteReaderBinding((ConstraintLayout) rootView, appBarLayout, closeImage, contentLayout, blocknoteTabsView, titleEditText, titleText, viewPager);
            }
            // Reached only when one of the inner lookups failed; copying innerId makes the error
            // below name that view instead of close_image.
            id = innerId;
        }
        // Reached whenever any lookup returned null; the resource name turns the numeric id into a
        // readable name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivityBlocknoteReaderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is detached.
        return inflateInto(inflater, null, false);
    }

    public static ActivityBlocknoteReaderBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.activity_blocknote_reader2, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
