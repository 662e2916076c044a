/*
 * Has the same fields as NextIssueMetaModel, but it is a separate type.
 */
package com.lanvivan.core.data.remote.model

data class NextPartModel(
    val uuid: String,
    val resourceType: String,
    val resource: ResourceUuidModel,
    val position: Int,
    val positionLabel: String,
)
