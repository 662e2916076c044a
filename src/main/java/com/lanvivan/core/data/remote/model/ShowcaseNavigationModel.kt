/*
 * Describes a navigation entry; parent may point to another entry, forming a chain, and defaults
 * to null.
 */
package com.lanvivan.core.data.remote.model

data class ShowcaseNavigationModel(
        val title: String,
        val type: String,
        val params: ShowcaseNavigationModelParams,
        val booksCount: Int = 0,
        val parent: ShowcaseNavigationModel? = null
)
