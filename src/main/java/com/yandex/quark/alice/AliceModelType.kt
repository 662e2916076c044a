/*
 * Model tier values: BASE, PRO, and UNKNOWN as a third fallback value.
 */
package com.yandex.quark.alice

enum class AliceModelType {
    BASE,
    PRO,
    UNKNOWN,
}
