// Stand-in for the speaker library glagol (the maker's, which no registry serves); it names the app's
// device.* interfaces, so it stands in the tree instead of stubs/. No speaker is reachable from this machine.
package ru.yandex.quasar.glagol;

/**
 * Stand-in for the speaker library glagol (the maker's, which no registry serves): a speaker's
 * answer to a request; the app reads nothing of it.
 */
public interface ResponseMessage {
}
