/*
 * Stores feature toggles in shared preferences as two lists: toggles cached from elsewhere and
 * local overrides matched by name. Reads merge them, with an override replacing the cached toggle
 * of the same name. observeToggle recomputes the result whenever either stored list changes. clear
 * empties only the cached list, so overrides survive it.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.core.data.mapper.FeatureToggleMapper
import com.lanvivan.core.data.remote.model.FeatureToggleModel
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.lanvivan.core.model.FeatureToggle

@Singleton
@Keep
class FeaturesLocalStore @Inject constructor(
    @ApplicationContext context: Context
) : AbstractPreferences("features_preferences") {

    /**
     * Runs in the constructor, so the context is passed on before any method of this store can be
     * called.
     */
    init {
        init(context)
    }

    companion object {
        private const val KEY_FEATURE_TOGGLES = "feature_toggles"
    }

    private var featureToggles: List<FeatureToggleModel> by SharedPreferenceDelegate(KEY_FEATURE_TOGGLES, emptyList())
    private var overriddenToggles: List<FeatureToggleModel> by SharedPreferenceDelegate(
        "overriddenToggles",
        emptyList()
    )

    fun getToggles(): List<FeatureToggle> {
        // Keeps the cached order and size, so an override for a name that is not cached is left
        // out here, though isEnabled still honours it. Example: cached [a=off, b=on] with override
        // [a=on] gives [a=on, b=on].
        val toggles = featureToggles.map { overriddenToggles.firstOrNull { o -> o.name == it.name } ?: it }
        return FeatureToggleMapper.toDomainList(toggles)
    }

    fun cacheToggles(toggles: List<FeatureToggleModel>) {
        featureToggles = toggles
    }

    fun isEnabled(toggle: FeaturesRepository.FeatureTogglesConfig): Boolean =
        checkToggleIsEnabled(featureToggles, overriddenToggles, toggle)

    /**
     * Emits a first result once both preference flows have emitted, then a new result on every
     * change to either list.
     */
    fun observeToggle(toggle: FeaturesRepository.FeatureTogglesConfig): Flow<Boolean> =
        combine(
            observePref(::featureToggles),
            observePref(::overriddenToggles)
        ) { features, overridden ->
            checkToggleIsEnabled(features, overridden, toggle)
        }

    /**
     * Drops any earlier override of the same name and appends the new one, so repeated calls leave
     * one override per name.
     */
    fun overrideToggle(toggle: FeatureToggleModel) {
        overriddenToggles = overriddenToggles.filterNot { it.name == toggle.name } + toggle
    }

    fun resetToggleOverride(toggle: FeatureToggleModel) {
        overriddenToggles = overriddenToggles.filterNot { it.name == toggle.name }
    }

    fun getOverriddenFeatureNames(): Set<String> =
        overriddenToggles.map { it.name }.toSet()

    fun clear() {
        featureToggles = emptyList()
    }

    // An override wins over the cached toggle; without either, the config default is used.
    private fun checkToggleIsEnabled(
        features: List<FeatureToggleModel>,
        overridden: List<FeatureToggleModel>,
        config: FeaturesRepository.FeatureTogglesConfig
    ): Boolean =
        overridden.firstOrNull { it.name == config.feature }?.enabled
            ?: features.firstOrNull { it.name == config.feature }?.enabled
            ?: config.default
}
