// Stand-in for the speaker library glagol (the maker's, which no registry serves): the user's
// smart-home devices as the back-end lists them.
package ru.yandex.quasar.glagol.backend.model

class SmarthomeResult(val devices: List<SmartDevice>?)
