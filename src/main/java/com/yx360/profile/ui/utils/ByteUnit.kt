/*
 * Storage size units, where level rises by one per unit from BYTES to TB.
 */
package com.yx360.profile.ui.utils

enum class ByteUnit(val level: Int) {
    BYTES(0),
    KB(1),
    MB(2),
    GB(3),
    TB(4)
}
