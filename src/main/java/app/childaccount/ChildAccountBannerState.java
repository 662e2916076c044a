/*
 * Immutable value holding one flag that records whether the banner was closed. Equality, hashing
 * and text output all come from that flag alone.
 */
package app.childaccount;

public final class ChildAccountBannerState {
    private final boolean hasBeenClosed;

    public ChildAccountBannerState(boolean hasBeenClosed) {
        this.hasBeenClosed = hasBeenClosed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChildAccountBannerState)) {
            return false;
        }
        ChildAccountBannerState other = (ChildAccountBannerState) o;
        // Two states are equal exactly when their flags match, so any two instances built with the
        // same boolean compare equal and hash alike.
        return hasBeenClosed == other.hasBeenClosed;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(hasBeenClosed);
    }

    @Override
    public String toString() {
        return "ChildAccountBannerState(hasBeenClosed=" + hasBeenClosed + ")";
    }
}
