/*
 * Converts remote topics to domain topics, recursing through toTopics for subtopics, so nested
 * trees are converted depth-first and a null list gives none.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.remote.model.TopicModel
import app.book.model.Topic

internal object TopicMapper {

  fun toTopics(models: List<TopicModel>?): List<Topic> {
    return (models ?: emptyList()).mapNotNullSafely { toTopic(it) }
  }

  fun toTopic(model: TopicModel): Topic = Topic(model.uuid, model.title, ImageMapper.modelToDomain(model.background), model.icon, toTopics(model.subtopics), model.isSubtopic)
}
