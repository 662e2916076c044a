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

/**
 * Binding for a layout whose root is a merge-style fragment: the views live directly inside the
 * caller's parent, so the root here is that parent.
 */
public final class ProgressItemBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout headerLayout;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final FrameLayout overlayLayout;
    public final View topSpacer;
    public final View bottomSpacer;

    private ProgressItemBinding(View view, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, ProgressBar progressBar, TextView textView2, FrameLayout frameLayout, View view2, View view3) {
        this.rootView = view;
        this.headerLayout = linearLayout;
        this.coverImage = imageView;
        this.badgeImage = imageView2;
        this.titleText = textView;
        this.progressBar = progressBar;
        this.subtitleText = textView2;
        this.overlayLayout = frameLayout;
        this.topSpacer = view2;
        this.bottomSpacer = view3;
    }

    /**
     * The layout is inflated straight into the parent and the parent itself is bound, which is why
     * a null parent is rejected up front instead of later in bind.
     */
    public static ProgressItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(2131624897, viewGroup);
            return bind(viewGroup);
        }
        // Thrown before inflating, so nothing is added to any parent when the argument is null.
        throw new NullPointerException("parent");
    }

    /**
     * Each of the nine children is required; the first one absent aborts with its id in the
     * message.
     */
    public static ProgressItemBinding bind(View view) {
        int i = 2131427547;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131427547);
        if (linearLayout != null) {
            i = 2131427548;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427548);
            if (imageView != null) {
                i = 2131427754;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131427754);
                if (imageView2 != null) {
                    i = 2131429241;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131429241);
                    if (textView != null) {
                        i = 2131429245;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131429245);
                        if (progressBar != null) {
                            i = 2131430311;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131430311);
                            if (textView2 != null) {
                                i = 2131430312;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131430312);
                                if (frameLayout != null) {
                                    i = 2131430715;
                                    // The spacers are kept as plain View, so any view type with
                                    // these ids satisfies the binding.
                                    View topSpacerView = ViewBindings.findChildViewById(view, 2131430715);
                                    if (topSpacerView != null) {
                                        i = 2131430716;
                                        View bottomSpacerView = ViewBindings.findChildViewById(view, 2131430716);
                                        if (bottomSpacerView != null) {
                                            return new ProgressItemBinding(view, linearLayout, imageView, imageView2, textView, progressBar, textView2, frameLayout, topSpacerView, bottomSpacerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Carries the resource name of the first missing child, taken from i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
