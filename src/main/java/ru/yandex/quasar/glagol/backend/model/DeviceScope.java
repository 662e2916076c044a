// Stand-in for the speaker library glagol (the maker's, which no registry serves); it names the app's
// device.* interfaces, so it stands in the tree instead of stubs/. No speaker is reachable from this machine.
package ru.yandex.quasar.glagol.backend.model;

/**
 * Stand-in for the speaker library glagol (the maker's, which no registry serves): the kinds of
 * device the connector looks for.
 */
public enum DeviceScope {
    AUDIO
}
