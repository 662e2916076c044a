/*
 * Converts access restrictions between locally stored Gson JSON, remote models and the domain
 * type, copying only the level field. Both JSON writers serialise entity objects, so text from
 * restrictionsToModelJson can be read back by restrictionsFromJson. Every conversion passes its
 * list through mapNotNullSafely.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.AccessRestrictionEntity
import com.lanvivan.core.data.remote.model.AccessRestrictionModel
import com.google.gson.reflect.TypeToken
import app.book.model.AccessRestriction
import java.lang.reflect.Type
import app.util6.GsonMapper

object AccessRestrictionMapper {

  fun restrictionsFromJson(restrictions: String): List<AccessRestriction> {
    val type: Type = AccessRestrictionEntityListToken().type
    // A null parse result becomes an empty list rather than an error.
    return (GsonMapper.instance.fromJson<List<AccessRestrictionEntity>>(restrictions, type) ?: emptyList())
      .mapNotNullSafely { it.toRestriction() }
  }

  fun restrictionsToJson(restrictions: List<AccessRestriction>?): String {
    // Null input is treated as an empty list, and a null result from toJson is returned as an
    // empty string.
    return GsonMapper.instance.toJson(
      (restrictions ?: emptyList()).mapNotNullSafely { it.toRestrictionEntity() },
    ) ?: ""
  }

  fun modelsToRestrictions(models: List<AccessRestrictionModel>?): List<AccessRestriction> {
    return (models ?: emptyList()).mapNotNullSafely { it.toRestriction() }
  }

  fun restrictionsToModelJson(restrictions: List<AccessRestrictionModel>?): String {
    return GsonMapper.instance.toJson(
      (restrictions ?: emptyList()).mapNotNullSafely { toEntityFromModel(it) },
    ) ?: ""
  }

  private fun AccessRestrictionEntity.toRestriction(): AccessRestriction = AccessRestriction(level)

  private fun AccessRestrictionModel.toRestriction(): AccessRestriction = AccessRestriction(level)

  private fun AccessRestriction.toRestrictionEntity(): AccessRestrictionEntity = AccessRestrictionEntity(level)

  private fun toEntityFromModel(model: AccessRestrictionModel): AccessRestrictionEntity = AccessRestrictionEntity(model.level)

  /**
   * Subclassing TypeToken keeps the generic element type at runtime, so Gson builds entity objects
   * rather than maps.
   */
  class AccessRestrictionEntityListToken : TypeToken<List<AccessRestrictionEntity>>()
}
