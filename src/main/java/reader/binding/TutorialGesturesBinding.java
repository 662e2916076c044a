/*
 * Holds typed references to the OK button, tab layout and ViewPager2 of the gestures tutorial
 * layout. inflate puts the layout's views straight into the given parent and binds against that
 * parent, so getRoot returns the parent rather than a separate inflated view. bind finds the three
 * views in order and throws naming the first one absent.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvivan.reader.book.R;
import com.google.android.material.tabs.TabLayout;

public final class TutorialGesturesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private TutorialGesturesBinding(@NonNull View rootView, @NonNull Button okButton,
                                    @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialGesturesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException naming the parameter, before
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a parent and no attach flag, inflate attaches the views to parent, which is why
        // bind is given parent and not the return value.
        inflater.inflate(R.layout.view_tutorial_main_gestures, parent);
        return bind(parent);
    }

    @NonNull
    public static TutorialGesturesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Success leaves through the return, and a break falls through to the throw with id set to
        // the failed lookup. If the button and tabs exist but the pager does not, the message
        // names R.id.viewPager.
        missingId: {
            id = R.id.buttonOk;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TutorialGesturesBinding(rootView, okButton, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
