/*
 * Immutable holder that pairs two AudioListeningProgress values. The constructor sets both once
 * and performs no null checks, and getFirst and getSecond return them unchanged.
 */
package app.analytics15;

import app.listening.AudioListeningProgress;

public final class PairHolder {

    private final AudioListeningProgress first;

    private final AudioListeningProgress second;

    public PairHolder(AudioListeningProgress first, AudioListeningProgress second) {
        this.first = first;
        this.second = second;
    }

    public final AudioListeningProgress getFirst() {
        return first;
    }

    public final AudioListeningProgress getSecond() {
        return second;
    }
}
