/*
 * Describes a topic whose nullable subtopics list holds more TopicModel values, so topics can nest
 * as a tree.
 */
package com.lanvivan.core.data.remote.model

data class TopicModel(
    val uuid: String,
    val background: ImageModel?,
    val title: String,
    val icon: String?,
    val subtopics: List<TopicModel>?,
    val isSubtopic: Boolean
)
