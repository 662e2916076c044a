// Stand-in for the speaker library glagol (the maker's, which no registry serves); it names the app's
// device.* interfaces, so it stands in the tree instead of stubs/. No speaker is reachable from this machine.
package ru.yandex.quasar.glagol;

import device.Device2;
import device.DeviceIdentity;

/**
 * Stand-in for the speaker library glagol (the maker's, which no registry serves): told when the
 * connection to a speaker opens or closes. It names the app's device types, so it stands in the
 * tree instead of stubs/.
 */
public interface DeviceConnectionListener {
    enum State { OPENED, CLOSED }

    void onConnectionStateChanged(DeviceIdentity deviceId, Device2 conversation, State state);
}
