/*
 * Shows a small login-check indicator that holds one of four states and shows at most one child
 * for it: a check icon, an error icon, a spinner, or nothing. All three children are stacked in
 * the frame and start hidden. The public methods pass the current state to switchState, which
 * animates the old state's child out and the new one in.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.yandex.passport.R;
import com.yandex.passport.legacy.UiUtil;

import java.util.Map;

import androidx.collection.ArrayMap;

public class LoginValidationIndicator extends FrameLayout {

    private enum State {
        INDETERMINATE, PROGRESS, VALID, INVALID
    }

    private final ImageView validIcon;
    private final ImageView invalidIcon;
    private final ProgressBar progressBar;

    private State currentState = State.INDETERMINATE;

    /**
     * Maps each state to the child shown for it; INDETERMINATE maps to null, so switching to or
     * from it animates only one side.
     */
    private Map<State, View> stateViews = new ArrayMap<>();

    public LoginValidationIndicator(Context context) {
        this(context, null);
    }

    public LoginValidationIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginValidationIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        validIcon = new ImageView(getContext());
        validIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.passport_ic_login_validation_ok, getContext().getTheme()));
        validIcon.setVisibility(GONE);
        addView(validIcon);

        invalidIcon = new ImageView(getContext());
        invalidIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.passport_ic_login_validation_error, getContext().getTheme()));
        invalidIcon.setVisibility(GONE);
        addView(invalidIcon);

        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(GONE);
        UiUtil.setProgressTint(getContext(), progressBar, R.color.passport_login_validation_progress_bar);
        addView(progressBar);

        stateViews.put(State.INDETERMINATE, null);
        stateViews.put(State.VALID, validIcon);
        stateViews.put(State.INVALID, invalidIcon);
        stateViews.put(State.PROGRESS, progressBar);

        // During a transition the children slide up to a full frame height outside the frame, so
        // clipping is turned off to keep them visible while they move.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Returns early when the state is unchanged, so calling showProgress twice does not restart
     * the animation.
     */
    private void switchState(State from, final State to) {
        if (from == to) {
            return;
        }
        currentState = to;
        View fromView = stateViews.get(from);
        View toView = stateViews.get(to);
        // The old view fades out upwards while the new one fades in from below.
        if (fromView != null) {
            fromView.animate().setDuration(150L).alpha(0f).start();
            // With a 48-pixel-tall frame, the outgoing view ends 48 pixels above its place while
            // fading to alpha 0.
            fromView.animate().setDuration(150L).translationY(-getMeasuredHeight()).start();
        }
        if (toView != null) {
            toView.setAlpha(0f);
            toView.setVisibility(VISIBLE);
            toView.animate().setDuration(150L).alpha(1f).start();
            // The incoming view starts transparent and one frame height below, then alpha and
            // translation run together for 150 ms, ending opaque and in place.
            toView.setTranslationY(getMeasuredHeight());
            toView.animate().setDuration(150L).translationY(0).start();
        }
    }

    public void showIndeterminate() {
        switchState(currentState, State.INDETERMINATE);
    }

    public void resetToIndeterminate() {
        switchState(currentState, State.INDETERMINATE);
    }

    public void showProgress() {
        switchState(currentState, State.PROGRESS);
    }

    public void showValid() {
        switchState(currentState, State.VALID);
    }
}
