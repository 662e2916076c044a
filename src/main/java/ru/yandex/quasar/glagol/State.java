// Stand-in for the speaker library glagol (the maker's, which no registry serves); it names the app's
// device.* interfaces, so it stands in the tree instead of stubs/. No speaker is reachable from this machine.
package ru.yandex.quasar.glagol;

import device.MediaInfo;

/**
 * Stand-in for the speaker library glagol (the maker's, which no registry serves): a speaker's
 * reported state, its player (absent while nothing plays) and its volume (0..1, absent if unknown).
 */
public interface State {
    MediaInfo getPlayerState();

    Double getVolume();
}
