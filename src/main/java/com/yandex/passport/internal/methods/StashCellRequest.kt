/*
 * Carries a stash-cell value string keyed by StashCellKey.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.stash.StashCell

class StashCellRequest(cellValue: String) : KeyValueParam<String>(StashCellKey.INSTANCE, cellValue) {
    /**
     * Maps the stored string through StashCell.fromValue, throwing IllegalStateException when no
     * cell matches it.
     */
    fun getCell(): StashCell {
        return StashCell.fromValue(value) ?: error("no such cell $value")
    }
}
