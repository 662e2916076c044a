/*
 * Three progress stages, each tied to a fixed lowercase string value.
 */
package com.lanvivan.core.model

enum class ProgressState(val value: String) {
    PENDING("pending"),
    READING("reading"),
    FINISHED("finished")
}
