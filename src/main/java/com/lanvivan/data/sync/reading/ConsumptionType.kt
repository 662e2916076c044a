/*
 * Declares the two constants that separate consumption from synthesis in reading sync.
 */
package com.lanvivan.data.sync.reading

enum class ConsumptionType {
    CONSUMPTION,
    SYNTHESIS
}
