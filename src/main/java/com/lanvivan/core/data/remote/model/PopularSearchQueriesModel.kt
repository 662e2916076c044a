/*
 * Groups popular search query entries under a single locale string.
 */
package com.lanvivan.core.data.remote.model

data class PopularSearchQueriesModel(
    val locale: String,
    val resources: List<PopularSearchQueryModel>
)
