/*
 * Draws a fading accent-coloured rectangle behind highlighted timeline messages. highlight or
 * startAnimation registers one ValueAnimator per message ref. Every animation frame calls
 * onAnimationUpdate, which asks the ViewInvalidator to redraw. The redraw then calls drawHighlight
 * for each holder, which paints its bounds at the animator's current alpha. Finished animators
 * stay in the map until clearFinished runs, and cancelAll cancels every animator and empties the
 * map.
 */
package com.yandex.messaging.internal.view.timeline;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.yandex.messaging.R;
import com.yandex.messaging.internal.LocalMessageRef;

import theme.ThemeColors;

import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

public class MessageHighlighter  implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The map is keyed by message ref, so each message has at most one animator, and
     * LocalMessageRef equality decides which refs count as the same message.
     */
    private final HashMap<LocalMessageRef, ValueAnimator> animators = new HashMap<LocalMessageRef, ValueAnimator>();
    private final Paint paint;
    private final ViewInvalidator callback;

    @Inject
    public MessageHighlighter(Activity context, ViewInvalidator callback) {
        this.callback = callback;
        paint = new Paint();
        // The colour is resolved from the theme once here, while the alpha is overwritten on every
        // drawHighlight.
        paint.setColor(ThemeColors.resolveColor(context, R.attr.messagingCommonAccentColor));
    }

    private void removeFinishedAnimators() {
        if (animators.isEmpty()) {
            return;
        }

        // Entries are removed through the iterator so the map can change during the walk; an
        // animator that has ended or been cancelled reports isRunning false and is dropped.
        Iterator<ValueAnimator> it = animators.values().iterator();
        while (it.hasNext()) {
            if (!it.next().isRunning()) {
                it.remove();
            }
        }
    }

    public void highlight(LocalMessageRef ref) {
        // With the fixed 2000 ms duration, the fade starts at about 1000 ms and reaches 0 at 2000
        // ms.
        startAnimation(ref, 2000);
    }

    public void startAnimation(LocalMessageRef ref, long durationMs) {
        // A ref that is still in the map is ignored even after its animator has finished, so the
        // same message can be highlighted again only after clearFinished or cancelAll removes it.
        if (animators.containsKey(ref)) {
            return;
        }
        // Highlight alpha stays at 25 for the first half, then fades to 0.
        ValueAnimator animator = ValueAnimator.ofInt(25, 25, 0);
        animator.setDuration(durationMs);
        animators.put(ref, animator);
        // The listener is attached before start so that the very first frame already triggers a
        // redraw.
        animator.addUpdateListener(this);
        animator.start();
    }

    public void cancelAll() {
        for (ValueAnimator animator : animators.values()) {
            animator.cancel();
        }
        // Cancelled animators are removed at once rather than waiting for clearFinished.
        animators.clear();
    }

    void clearFinished() {
        removeFinishedAnimators();
    }

    void drawHighlight(Canvas canvas, int left, int top, int right, int bottom, TimelineViewHolder viewHolder) {
        // Only LocalMessageHolder rows carry a message ref; other holder types, and holders whose
        // ref is null, draw nothing.
        if (!(viewHolder instanceof LocalMessageHolder)) {
            return;
        }
        LocalMessageRef messageRef = ((LocalMessageHolder) viewHolder).getLocalMessageRef();
        if (messageRef == null) {
            return;
        }

        ValueAnimator valueAnimator = animators.get(messageRef);
        if (valueAnimator != null) {
            // The Integer cast holds because the animator was built with ofInt, and alpha stays
            // between 0 and 25 out of 255. A finished animator still in the map keeps its final
            // value 0, so it draws a fully transparent rect.
            paint.setAlpha((Integer) valueAnimator.getAnimatedValue());
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Any running animator invalidates the view on every frame, which makes drawHighlight run
        // again with the new alpha.
        callback.invalidateView();
    }
}
