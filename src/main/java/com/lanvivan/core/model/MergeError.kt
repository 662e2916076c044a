/*
 * Two-value merge outcome: NONE, or ERROR.
 */
package com.lanvivan.core.model

enum class MergeError {
    NONE,

    ERROR
}
