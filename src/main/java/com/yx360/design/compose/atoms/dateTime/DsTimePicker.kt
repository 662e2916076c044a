/*
 * Lists the two ways a time picker shows its content: text input or a dial.
 */
package com.yx360.design.compose.atoms.dateTime

object DsTimePicker {
    enum class ContentMode {
        Input,
        Dial
    }
}
