/*
 * Carries a non-null list of feature toggle models as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.FeatureToggleModel

data class FeatureTogglesResult(val features: List<FeatureToggleModel>) : Result()
