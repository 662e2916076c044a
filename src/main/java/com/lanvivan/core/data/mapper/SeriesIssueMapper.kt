/*
 * Converts series issues between entity-shaped Gson JSON, remote models and the domain type,
 * carrying the optional next-issue metadata with each issue. Both JSON writers emit entities, so
 * fromEntityJson can read the output of either one. A missing next part stays null at every step.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.NextIssueMetaEntity
import com.lanvivan.core.data.local.entity.table.ResourceUuidEntity
import com.lanvivan.core.data.local.entity.table.SeriesIssueEntity
import com.lanvivan.core.data.remote.model.SeriesIssueModel
import com.google.gson.reflect.TypeToken
import app.book.model.NextIssueMeta
import app.book.model.ResourceUuid
import app.book.model.SeriesIssue
import java.lang.reflect.Type
import app.mapper2.toSeriesIssue
import app.util6.GsonMapper

object SeriesIssueMapper {

  fun fromEntityJson(json: String?): List<SeriesIssue> {
    // A null string returns an empty list without parsing, and a null parse result is also treated
    // as empty.
    if (json == null) return emptyList()

    val type: Type = SeriesIssueEntityListToken().type
    return (GsonMapper.instance.fromJson<List<SeriesIssueEntity>>(json, type) ?: emptyList()).mapNotNullSafely {
      SeriesIssue(
        uuid = it.uuid,
        position = it.position,
        positionLabel = it.positionLabel,
        partUuid = it.partUuid,
        title = it.title,
        nextPart = it.nextPart.toNextIssueMeta(),
      )
    }
  }

  /**
   * The toJson result is asserted non-null, so a null from GsonMapper throws NullPointerException
   * here instead of falling back to an empty string.
   */
  fun toEntityJson(issues: List<SeriesIssue>): String {
    return GsonMapper.instance.toJson(
      issues.mapNotNullSafely {
        SeriesIssueEntity(
          uuid = it.uuid,
          position = it.position,
          positionLabel = it.positionLabel,
          partUuid = it.partUuid,
          title = it.title,
          nextPart = it.nextPart.toNextIssueMetaEntity(),
        )
      },
    )!!
  }

  /**
   * Each item is converted by the toSeriesIssue extension imported from app.mapper2.
   */
  fun modelsToIssues(models: List<SeriesIssueModel>?): List<SeriesIssue> {
    return (models ?: emptyList()).mapNotNullSafely { it.toSeriesIssue() }
  }

  fun issuesToModelJson(issues: List<SeriesIssueModel>?): String {
    return GsonMapper.instance.toJson(
      (issues ?: emptyList()).mapNotNullSafely { toSeriesIssueEntity(it) },
    )!!
  }

  /**
   * Keeps the generic List<SeriesIssueEntity> type at runtime for Gson.
   */
  class SeriesIssueEntityListToken : TypeToken<List<SeriesIssueEntity>>()

  /**
   * The stored resource type string is resolved through ResourceTypeMapper.findByValue. Writing
   * back stores the type's value, so both directions pass through that value.
   */
  private fun NextIssueMetaEntity?.toNextIssueMeta(): NextIssueMeta? {
    if (this == null) return null

    return NextIssueMeta(
      uuid = uuid,
      resourceUuid = resourceUuid.toResourceUuid(),
      resourceType = ResourceTypeMapper.findByValue(value = resourceType),
      position = position,
      positionLabel = positionLabel,
    )
  }

  private fun ResourceUuidEntity.toResourceUuid(): ResourceUuid = ResourceUuid(uuid)

  private fun NextIssueMeta?.toNextIssueMetaEntity(): NextIssueMetaEntity? {
    if (this == null) return null

    return NextIssueMetaEntity(
      uuid = uuid,
      resourceUuid = resourceUuid.toResourceUuidEntity(),
      resourceType = resourceType?.value,
      position = position,
      positionLabel = positionLabel,
    )
  }

  private fun ResourceUuid.toResourceUuidEntity(): ResourceUuidEntity = ResourceUuidEntity(uuid)

  /**
   * Unlike the entity-to-domain path, the model's resourceType is stored as given without a
   * lookup. Its resource uuid is wrapped in a new ResourceUuidEntity.
   */
  private fun toSeriesIssueEntity(model: SeriesIssueModel): SeriesIssueEntity = SeriesIssueEntity(
    uuid = model.uuid,
    position = model.position,
    positionLabel = model.positionLabel,
    partUuid = model.partUuid,
    title = model.title,
    nextPart = model.nextPart?.let {
      NextIssueMetaEntity(
        uuid = it.uuid,
        resourceUuid = ResourceUuidEntity(it.resource.uuid),
        resourceType = it.resourceType,
        position = it.position,
        positionLabel = it.positionLabel,
      )
    },
  )
}
