/*
 * Wraps a task id string and writes it into a Bundle under one fixed key.
 */
package com.yandex.passport.internal.entities

import androidx.core.os.bundleOf

data class TaskId(
    val value: String
) {

    fun toBundle() = bundleOf(KEY_TASK_ID_VALUE to value)

    companion object {
        private const val KEY_TASK_ID_VALUE = "task_id_value"
    }
}
