/*
 * Receives placeholder, error and loaded drawables from the load callbacks and keeps any animated
 * drawable in step with a lifecycle. All three callbacks go through setResourceInternal. It stops
 * the outgoing animation, swaps in the new drawable through the subclass's getDrawable/setDrawable
 * pair, and then starts or stops the new one according to the started flag. onStart and onStop
 * flip that flag and reapply it to whatever drawable is current.
 */
package drawable.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.imageloader2.DrawableTarget;

public abstract class AnimatedDrawableTarget implements ViewTarget, DrawableTarget, DefaultLifecycleObserver {

    /**
     * Stays false until onStart, so a drawable set before then remains stopped.
     */
    private boolean started;

    @Override
    public void onLoadStarted(Drawable placeholder) {
        setResourceInternal(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        setResourceInternal(errorDrawable);
    }

    @Override
    public void onResourceReady(Drawable resource) {
        setResourceInternal(resource);
    }

    public abstract Drawable getDrawable();

    @Override
    public Drawable getDrawable2() {
        return getDrawable();
    }

    public abstract void setDrawable(Drawable drawable);

    // Runs the current drawable's animation only while the lifecycle is started
    protected final void updateAnimation() {
        Drawable d = getDrawable();
        Animatable animatable = d instanceof Animatable ? (Animatable) d : null;
        if (animatable == null) return;

        if (started) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    protected final void setResourceInternal(Drawable resource) {
        Drawable d = getDrawable();
        Animatable animatable = d instanceof Animatable ? (Animatable) d : null;
        // The old drawable is stopped before it is swapped out, so it does not keep animating
        // after replacement.
        if (animatable != null) animatable.stop();

        setDrawable(resource);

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
