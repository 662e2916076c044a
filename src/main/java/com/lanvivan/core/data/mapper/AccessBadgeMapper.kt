/*
 * Converts between AccessBadge domain objects, AccessBadgeEntity and AccessBadgeModel, and keeps
 * badge lists as one JSON string through JsonHolder.converter. toJson and modelsToJson write such
 * strings; entityToDomain parses one back into domain badges.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.AccessBadgeEntity
import com.lanvivan.core.data.remote.model.AccessBadgeModel
import com.lanvivan.core.model.AccessBadge
import com.google.gson.reflect.TypeToken

object AccessBadgeMapper {

    /**
     * Возвращает строку в json формате
     */
    fun toJson(labels: List<AccessBadge>): String {
        val converter = JsonHolder.converter
        // Each badge becomes an entity first, so the JSON uses the entity's "text" and "color"
        // names; a null converter result is replaced with "".
        return converter.toJson(labels.map { toEntity(it) }) ?: ""
    }

    fun entityToDomain(entities: String): List<AccessBadge> {
        val converter = JsonHolder.converter
        // The TypeToken keeps the List element type, so the string parses into AccessBadgeEntity
        // items before fromEntity maps each one.
        return converter.fromJson<List<AccessBadgeEntity>>(entities, object : TypeToken<List<AccessBadgeEntity>>() {}.type)
            .mapNotNullSafely { fromEntity(it) }
    }

    fun modelToEntity(list: List<AccessBadgeModel>?): List<AccessBadge> =
        list
            .mapNotNullSafely { fromModel(it) }

    fun modelsToJson(list: List<AccessBadgeModel>?): String {
        val converter = JsonHolder.converter
        return converter.toJson(
            list
                .mapNotNullSafely { model -> modelToEntity(model) },
        ) ?: ""
    }
}
