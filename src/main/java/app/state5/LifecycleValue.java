/*
 * Holds a value plus an active flag toggled by resume and pause, and lets subclasses react through
 * onActive and onInactive. Lifecycle transitions fire these hooks only when the value differs from
 * the initial one, while setValue and reset fire them whenever the holder is active.
 */
package app.state5;

public abstract class LifecycleValue {

    private final Object initialValue;

    private boolean active;
    private Object value;

    protected LifecycleValue(Object initialValue) {
        this.initialValue = initialValue;
        this.value = initialValue;
    }

    public void setValue(Object value) {
        this.value = value;
        if (active) {
            onActive();
        }
    }

    public void reset() {
        if (active) {
            onInactive();
        }
        this.value = initialValue;
    }

    protected final Object getValue() {
        return value;
    }

    protected final boolean isChanged() {
        // Identity comparison: an equal but distinct object counts as changed, and setting the
        // initial instance back counts as unchanged.
        return value != initialValue;
    }

    protected void onInactive() {
    }

    protected void onActive() {
    }

    public final void pause() {
        boolean wasActive = active;
        active = false;
        if (wasActive && isChanged()) {
            onInactive();
        }
    }

    public final void resume() {
        boolean wasActive = active;
        active = true;
        if (!wasActive && isChanged()) {
            onActive();
        }
    }
}
