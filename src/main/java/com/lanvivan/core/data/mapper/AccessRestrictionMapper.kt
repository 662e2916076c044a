package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.AccessRestrictionEntity
import com.lanvivan.core.data.remote.model.AccessRestrictionModel
import com.google.gson.reflect.TypeToken
import app.book.model.AccessRestriction
import java.lang.reflect.Type
import json.gsonMapper

object AccessRestrictionMapper {

  /**
   * Unlike the other readers this takes a non-null string; a JSON null still yields an empty list.
   */
  fun restrictionsFromJson(restrictions: String): List<AccessRestriction> {
    val type: Type = AccessRestrictionEntityListToken().type
    return (gsonMapper.fromJson<List<AccessRestrictionEntity>>(restrictions, type) ?: emptyList())
      .mapNotNullSafely { it.toRestriction() }
  }

  /**
   * Falls back to an empty string if toJson returns null, where the series mapper asserts non-null
   * instead.
   */
  fun restrictionsToJson(restrictions: List<AccessRestriction>?): String {
    return gsonMapper.toJson(
      (restrictions ?: emptyList()).mapNotNullSafely { it.toRestrictionEntity() },
    ) ?: ""
  }

  fun modelsToRestrictions(models: List<AccessRestrictionModel>?): List<AccessRestriction> {
    return (models ?: emptyList()).mapNotNullSafely { it.toRestriction() }
  }

  fun restrictionsToModelJson(restrictions: List<AccessRestrictionModel>?): String {
    return gsonMapper.toJson(
      (restrictions ?: emptyList()).mapNotNullSafely { toEntityFromModel(it) },
    ) ?: ""
  }

  /**
   * Named TypeToken subclass keeps the element type so Gson produces AccessRestrictionEntity
   * items.
   */
  class AccessRestrictionEntityListToken : TypeToken<List<AccessRestrictionEntity>>()
}
