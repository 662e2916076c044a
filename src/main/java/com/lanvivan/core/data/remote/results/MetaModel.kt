package com.lanvivan.core.data.remote.results

/**
 * A null nextSectionId means no following section is given; it does not extend Result.
 */
data class MetaModel(
    val hasFooter: Boolean,
    val nextSectionId: Int?
)
