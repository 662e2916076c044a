/*
 * Names two operations, Delete and Update, each tagged with its own byte code.
 */
package com.lanvivan.core.data.local.entity

enum class Operation(val type: Byte) {
    Delete(0x01),
    Update(0x02),
}
