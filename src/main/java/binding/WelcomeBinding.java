/*
 * Binds the activity_welcome screen: a FrameLayout root holding a floating action button, a login
 * button, a button container, a center column, a progress bar, a CoversRecyclerView and three text
 * views. bind checks nine children in a fixed order, reuses the root as layoutRoot, and throws a
 * NullPointerException naming the first absent id. inflate delegates to inflateAndAttach with no
 * parent. inflateAndAttach inflates, optionally adds the view to a parent, and calls bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.welcome.CoversRecyclerView;
import com.lanvivan.feature.login.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WelcomeBinding implements ViewBinding {
    /**
     * Looked up by the snake_case id button_hacks, unlike the camelCase ids of the other children.
     */
    @NonNull
    public final FloatingActionButton buttonHacks;

    @NonNull
    public final Button buttonLogin;

    // Same view as the root
    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final FrameLayout layoutButton;

    @NonNull
    public final LinearLayout layoutCenter;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CoversRecyclerView recyclerViewWelcomeCovers;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textViewLicense;

    @NonNull
    public final TextView textViewWelcomeDescription;

    @NonNull
    public final TextView textViewWelcomeTitle;

    /**
     * The constructor takes the root twice, first as rootView and again as layoutRoot. Several
     * parameters share a type, so the argument order here must match the call in bind.
     */
    private WelcomeBinding(@NonNull FrameLayout frameLayout, @NonNull FloatingActionButton floatingActionButton, @NonNull Button button, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull CoversRecyclerView coversRecyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = frameLayout;
        this.buttonHacks = floatingActionButton;
        this.buttonLogin = button;
        this.layoutRoot = frameLayout2;
        this.layoutButton = frameLayout3;
        this.layoutCenter = linearLayout;
        this.progressBar = progressBar;
        this.recyclerViewWelcomeCovers = coversRecyclerView;
        this.textViewLicense = textView;
        this.textViewWelcomeDescription = textView2;
        this.textViewWelcomeTitle = textView3;
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View view) {
        // Lookups run button_hacks, buttonLogin, layoutButton, layoutCenter, progressBar,
        // recyclerViewWelcomeCovers, then the license, description and title texts. i holds the
        // current id, so the throw reports the first gap.
        int i = R.id.button_hacks;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, i);
        if (floatingActionButton != null) {
            i = R.id.buttonLogin;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                // The root is cast only after the two buttons are found, so a missing button is
                // reported before a ClassCastException from a root that is not a FrameLayout.
                FrameLayout frameLayout = (FrameLayout) view;
                i = R.id.layoutButton;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout2 != null) {
                    i = R.id.layoutCenter;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progressBar != null) {
                            i = R.id.recyclerViewWelcomeCovers;
                            // The cast to CoversRecyclerView requires the layout to declare that
                            // class for this id; a plain RecyclerView here would throw
                            // ClassCastException.
                            CoversRecyclerView coversRecyclerView = (CoversRecyclerView) ViewBindings.findChildViewById(view, i);
                            if (coversRecyclerView != null) {
                                i = R.id.textViewLicense;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.textViewWelcomeDescription;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.textViewWelcomeTitle;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            // frameLayout is passed as both rootView and
                                            // layoutRoot, and the three TextViews go in license,
                                            // description, title order to match the constructor.
                                            return new WelcomeBinding(frameLayout, floatingActionButton, button, frameLayout, frameLayout2, linearLayout, progressBar, coversRecyclerView, textView, textView2, textView3);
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

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and no attach, the returned root has no parent and carries no layout
        // params generated from one.
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static WelcomeBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.activity_welcome, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
