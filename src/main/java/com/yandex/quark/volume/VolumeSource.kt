/*
 * Lists where a volume change came from, each with a lowercase string value.
 */
package com.yandex.quark.volume

enum class VolumeSource(val value: String) {
    VOICE("voice"),
    BUTTON("button"),
    BLUETOOTH("bluetooth"),
    OTHER("other"),
    RCU_HOLD("rcu_hold"),
    RCU_PRESS("rcu_press"),
}
