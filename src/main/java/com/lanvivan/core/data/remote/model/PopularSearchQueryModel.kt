/*
 * One popular search entry: a required title, with nullable url and deeplink.
 */
package com.lanvivan.core.data.remote.model

data class PopularSearchQueryModel(
    val title: String,
    val url: String?,
    val deeplink: String?
)
