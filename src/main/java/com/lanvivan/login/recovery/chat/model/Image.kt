/*
 * Four constants, three positions and NONE, with no data or behaviour.
 */
package com.lanvivan.login.recovery.chat.model

internal enum class Image {

    TOP,
    MIDDLE,
    BOTTOM,
    NONE
}
