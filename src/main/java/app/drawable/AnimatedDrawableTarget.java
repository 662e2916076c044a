/*
 * Image load target that shows each success, error or cancel image in a drawable slot that
 * subclasses provide. It keeps an animatable drawable running only between lifecycle onStart and
 * onStop. Every result goes through showResult, which stops the old animation, swaps in the new
 * drawable, then reapplies the current lifecycle state.
 */
package app.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import coil3.Image;
import coil3.t_2;

import transition.TransitionTarget;

public abstract class AnimatedDrawableTarget implements ViewTarget, TransitionTarget, DefaultLifecycleObserver {

    /**
     * Tracks the lifecycle: true after onStart and false after onStop. It starts false, so a
     * result shown before onStart stays stopped.
     */
    private boolean started;

    @Override
    public void onSuccess(Image result) {
        showResult(result);
    }

    @Override
    public void onError(Image error) {
        showResult(error);
    }

    @Override
    public void onCancel(Image cancel) {
        showResult(cancel);
    }

    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);

    // Starts or stops the current drawable's animation to match the lifecycle state.
    protected final void updateAnimation() {
        Drawable drawable = getDrawable();
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        // Drawables that are not Animatable, including null, are left alone.
        if (animatable == null) {
            return;
        }
        if (started) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    protected final void showResult(Image result) {
        // A null result leaves drawable null, so setDrawable clears the slot.
        Drawable drawable = result != null ? t_2.a(result, getView().getResources()) : null;
        Drawable drawable2 = getDrawable();
        Animatable animatable = drawable2 instanceof Animatable ? (Animatable) drawable2 : null;
        // The outgoing drawable is stopped first so it does not keep animating after it is
        // replaced.
        if (animatable != null) {
            animatable.stop();
        }
        setDrawable(drawable);
        // Starts the new drawable only if the owner is currently started; otherwise it is stopped.
        updateAnimation();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        started = true;
        updateAnimation();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        started = false;
        updateAnimation();
    }
}
