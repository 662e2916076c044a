/*
 * Binds the main screen: a MainNavBar, a FloatingActionButton, a MainActivityViewPager and a
 * FrameLayout container, all under a ConstraintLayout root. inflate and inflateInto build the
 * layout unattached, optionally add it to a parent, and call bind. bind looks up the four children
 * one after another. The first absent child stops the chain, and its ID goes into the
 * NullPointerException message. The root is cast and the binding built only after all four are
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.main.MainActivityViewPager;
import com.lanvivan.app.main.view.navbar.MainNavBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvivan.R;

public final class MainScreenBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final MainNavBar navBar;
    public final FloatingActionButton addButton;
    public final MainActivityViewPager viewPager;
    public final FrameLayout fragmentContainer;

    private MainScreenBinding(ConstraintLayout constraintLayout, MainNavBar mainNavBar, FloatingActionButton floatingActionButton, MainActivityViewPager mainActivityViewPager, FrameLayout frameLayout) {
        this.rootLayout = constraintLayout;
        this.navBar = mainNavBar;
        this.addButton = floatingActionButton;
        this.viewPager = mainActivityViewPager;
        this.fragmentContainer = frameLayout;
    }

    public static MainScreenBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so nothing is attached and no parent layout params are applied.
        return inflateInto(layoutInflater, null, false);
    }

    public static MainScreenBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MainScreenBinding bind(View view) {
        // i moves to each next ID just before that lookup. If the nav bar and button exist but
        // main_view_pager does not, i is R.id.main_view_pager at the throw.
        int i = R.id.bottom_navigation;
        // Each cast assumes the view under that ID has that type. A mismatch throws
        // ClassCastException rather than the NullPointerException below.
        MainNavBar mainNavBar = (MainNavBar) ViewBindings.findChildViewById(view, R.id.bottom_navigation);
        if (mainNavBar != null) {
            i = R.id.button_hacks;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.button_hacks);
            if (floatingActionButton != null) {
                i = R.id.main_view_pager;
                MainActivityViewPager mainActivityViewPager = (MainActivityViewPager) ViewBindings.findChildViewById(view, R.id.main_view_pager);
                if (mainActivityViewPager != null) {
                    i = R.id.mini_player_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.mini_player_container);
                    if (frameLayout != null) {
                        // The root is cast to ConstraintLayout last, so a wrong root type only
                        // shows up once every child exists.
                        return new MainScreenBinding((ConstraintLayout) view, mainNavBar, floatingActionButton, mainActivityViewPager, frameLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
