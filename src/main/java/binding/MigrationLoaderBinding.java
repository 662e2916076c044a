/*
 * Binds the layout_migration_loader screen: a ConstraintLayout root with a support button, a
 * progress bar and a progress text. bind finds the three children in order and passes the root
 * twice, as both rootView and layoutContainer. inflate and inflateAndAttach inflate the layout and
 * funnel into bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.login.R;

public final class MigrationLoaderBinding implements ViewBinding {
    @NonNull
    public final ImageView buttonSupport;

    /**
     * Refers to the root ConstraintLayout itself, not a child, so changes made through it apply to
     * the whole screen's root.
     */
    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewProgress;

    private MigrationLoaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressBar progressBar, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.buttonSupport = imageView;
        this.layoutContainer = constraintLayout2;
        this.progressBar = progressBar;
        this.textViewProgress = textView;
    }

    @NonNull
    public static MigrationLoaderBinding bind(@NonNull View view) {
        int i = R.id.buttonSupport;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The cast happens only after buttonSupport is found, so a missing button is reported
            // before any ClassCastException from a root that is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.textViewProgress;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // constraintLayout is passed for both the root and the layoutContainer
                    // parameters, so getRoot and layoutContainer return the same object.
                    return new MigrationLoaderBinding(constraintLayout, imageView, constraintLayout, progressBar, textView);
                }
            }
        }
        // i names the child that failed, such as progressBar when the button was found but the bar
        // was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MigrationLoaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static MigrationLoaderBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Here the parent only provides layout params, and z true needs a non-null parent because
        // addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.layout_migration_loader, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
