package com.yandex.passport.common.bitflag

/**
 * An enum constant that can be kept in an [EnumFlagHolder]: [value] is the index of its bit.
 */
interface BitFlag {
    val value: Int
}
