/*
 * Pairs a feature name with a flag saying whether it is enabled.
 */
package com.lanvivan.core.data.remote.model

data class FeatureToggleModel(
    val name: String,
    val enabled: Boolean
)
