/*
 * Holds a next issue's uuid, its resource and resource type, and its position as a number and a
 * label.
 */
package com.lanvivan.core.data.remote.model

data class NextIssueMetaModel(
    val uuid: String,
    val resource: ResourceUuidModel,
    val resourceType: String,
    val position: Int,
    val positionLabel: String,
)
