/*
 * Immutable value holding one flag for whether a recap exists; copy returns a new instance instead
 * of mutating, and equals, hashCode and toString all derive from that flag.
 */
package app.player.recap;

public final class PlayerRecapState {
    private final boolean isRecapExist;

    public PlayerRecapState(boolean z) {
        this.isRecapExist = z;
    }

    public final PlayerRecapState copy(boolean isRecapExist) {
        return new PlayerRecapState(isRecapExist);
    }

    public final boolean isRecapExist() {
        return this.isRecapExist;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerRecapState)) {
            return false;
        }
        PlayerRecapState playerRecapState = (PlayerRecapState) obj;
        return this.isRecapExist == playerRecapState.isRecapExist;
    }

    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, consistent with equals.
        return Boolean.hashCode(this.isRecapExist);
    }

    public String toString() {
        return "PlayerRecapState(isRecapExist=" + this.isRecapExist + ")";
    }
}
