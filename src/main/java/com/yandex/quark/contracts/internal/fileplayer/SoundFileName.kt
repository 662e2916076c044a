/*
 * Names two bundled sounds by the .ogg path held in value.
 */
package com.yandex.quark.contracts.internal.fileplayer

internal enum class SoundFileName(
    val value: String,
) {
    NO_INTERNET("/sounds/common/no_internet.ogg"),
    MOBILE_STANDBY("/sounds/common/mobile_standby.ogg"),
}
