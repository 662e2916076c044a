package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.login.R;

/**
 * Binding for a MotionLayout whose five child views are looked up by ID in bind; it has no inflate
 * method, so it is only built from an existing view.
 */
public final class BubblemanLayoutBinding implements ViewBinding {

    @NonNull
    public final View bubblemanHappy;

    @NonNull
    public final View bubblemanSurprised;

    @NonNull
    public final View largeStar;

    @NonNull
    public final View middleStar;

    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final View smallStar;

    private BubblemanLayoutBinding(@NonNull MotionLayout motionLayout, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
        this.rootView = motionLayout;
        this.bubblemanHappy = view;
        this.bubblemanSurprised = view2;
        this.largeStar = view3;
        this.middleStar = view4;
        this.smallStar = view5;
    }

    @NonNull
    public static BubblemanLayoutBinding bind(@NonNull View view) {
        // Lookup order fixes which ID is reported when more than one child is missing.
        int i = R.id.bubbleman_happy;
        View happyView = ViewBindings.findChildViewById(view, i);
        if (happyView != null) {
            i = R.id.bubbleman_surprised;
            View surprisedView = ViewBindings.findChildViewById(view, i);
            if (surprisedView != null) {
                i = R.id.large_star;
                View largeStarView = ViewBindings.findChildViewById(view, i);
                if (largeStarView != null) {
                    i = R.id.middle_star;
                    View middleStarView = ViewBindings.findChildViewById(view, i);
                    if (middleStarView != null) {
                        i = R.id.small_star;
                        View smallStarView = ViewBindings.findChildViewById(view, i);
                        if (smallStarView != null) {
                            // The root is cast to MotionLayout only after all children are found,
                            // so a wrong root type shows up as ClassCastException, not the
                            // missing-ID message.
                            return new BubblemanLayoutBinding((MotionLayout) view, happyView, surprisedView, largeStarView, middleStarView, smallStarView);
                        }
                    }
                }
            }
        }
        // i names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return this.rootView;
    }
}
