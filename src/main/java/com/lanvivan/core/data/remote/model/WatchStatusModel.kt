/*
 * Names a resource and its uuid; equality compares both fields.
 */
package com.lanvivan.core.data.remote.model

data class WatchStatusModel(
    val resourceName: String,
    val resourceUuid: String
)
