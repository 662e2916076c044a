// Stand-in for the speaker library glagol (the maker's, which no registry serves): a device of the
// user's smart-home list; a speaker carries its platform in quasarInfo.
package ru.yandex.quasar.glagol.backend.model

class SmartDevice(
    val deviceId: String?,
    val name: String,
    val quasarInfo: QuasarInfo?,
) {
    /** Only speakers (devices with speaker info) can play. */
    val isQuasarDevice: Boolean
        get() = quasarInfo != null

    class QuasarInfo(val platform: String?)
}
