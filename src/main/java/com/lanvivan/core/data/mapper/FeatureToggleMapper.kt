package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.FeatureToggleModel
import app.book.model.FeatureToggle

/**
 * Copies name and enabled both ways, with no defaults or filtering.
 */
object FeatureToggleMapper {
    fun toDomain(model: FeatureToggleModel): FeatureToggle {
        return FeatureToggle(
            name = model.name,
            isEnable = model.enabled
        )
    }

    /**
     * Keeps the input order and size; an empty list gives an empty list.
     */
    fun toDomainList(models: List<FeatureToggleModel>): List<FeatureToggle> {
        return models.map { toDomain(it) }
    }

    fun toModel(toggle: FeatureToggle): FeatureToggleModel {
        return FeatureToggleModel(
            name = toggle.name,
            enabled = toggle.isEnable
        )
    }
}
