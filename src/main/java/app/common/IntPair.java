package app.common;

/**
 * Immutable pair of ints with no equals or hashCode, so instances compare by identity.
 */
public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}
