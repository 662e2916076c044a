/*
 * Wraps an already inflated MotionLayout that holds two bubbleman views and three star views, all
 * required. It has no inflate method, so it is built only through bind, which ChatRecoveryBinding
 * calls for its layoutBubbleman child. Children are looked up in a fixed order, and the first
 * absent one ends binding with a NullPointerException.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.login.R;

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

    private BubblemanLayoutBinding(@NonNull MotionLayout rootView, @NonNull View bubblemanHappy, @NonNull View bubblemanSurprised, @NonNull View largeStar, @NonNull View middleStar, @NonNull View smallStar) {
        this.rootView = rootView;
        this.bubblemanHappy = bubblemanHappy;
        this.bubblemanSurprised = bubblemanSurprised;
        this.largeStar = largeStar;
        this.middleStar = middleStar;
        this.smallStar = smallStar;
    }

    @NonNull
    public static BubblemanLayoutBinding bind(@NonNull View rootView) {
        // Lookups run happy, surprised, large, middle, then small star. If both surprised and
        // small star are missing, the error names only bubbleman_surprised, because the chain
        // stops at the first gap.
        int id = R.id.bubbleman_happy;
        View happyView = ViewBindings.findChildViewById(rootView, id);
        if (happyView != null) {
            id = R.id.bubbleman_surprised;
            View surprisedView = ViewBindings.findChildViewById(rootView, id);
            if (surprisedView != null) {
                id = R.id.large_star;
                View largeStarView = ViewBindings.findChildViewById(rootView, id);
                if (largeStarView != null) {
                    id = R.id.middle_star;
                    View middleStarView = ViewBindings.findChildViewById(rootView, id);
                    if (middleStarView != null) {
                        id = R.id.small_star;
                        View smallStarView = ViewBindings.findChildViewById(rootView, id);
                        if (smallStarView != null) {
                            // The root must be a MotionLayout, or the cast throws
                            // ClassCastException. This also applies when ChatRecoveryBinding binds
                            // its included layout.
                            return new BubblemanLayoutBinding((MotionLayout) rootView, happyView, surprisedView, largeStarView, middleStarView, smallStarView);
                        }
                    }
                }
            }
        }
        // id names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return this.rootView;
    }
}
