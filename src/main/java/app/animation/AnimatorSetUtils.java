/*
 * Starts several animators together while keeping an AnimatorSet alive as long as the longest one.
 * It finds the latest end time in the list and prepends a do-nothing animator that lasts exactly
 * that long, so the set's own length is set by that filler.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorSetUtils
{

    /**
     * Each animator ends at its start delay plus its duration, and ll keeps the largest end found
     * so far. For example, animators with (delay 0, duration 300) and (delay 100, duration 250)
     * give 350. An empty list gives 0. The list passed in is changed by the insert at index 0, so
     * it must be mutable.
     */
    public static void playTogetherPadded(AnimatorSet set, List list) {
        int size = list.size();
        long ll = 0L;
        for (int i = 0; i < size; i += 1) {
            Animator animator2 = (Animator) list.get(i);
            long l = animator2.getStartDelay();
            long max = Math.max(ll, l + animator2.getDuration());
            ll = max;
        }
        // The animator goes from 0 to 0, so it changes nothing and only takes up time.
        Animator anim = ValueAnimator.ofInt(0, 0);
        anim.setDuration(ll);
        list.add(0, anim);
        set.playTogether(list);
    }
}
