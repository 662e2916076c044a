/*
 * Fetches the on/off state of every toggle listed in FeatureTogglesConfig from the remote store,
 * caches it locally and refreshes analytics global params, then returns the toggles as domain
 * models. The check and observe methods read only the local cache. They reflect remote values only
 * after a successful fetch has stored them.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.mapper.FeatureToggleMapper
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore
import com.lanvivan.core.model.FeatureToggle
import kotlinx.coroutines.flow.Flow
import rx.Completable
import rx.Single

class FeaturesRepository(
    private val featuresRemoteStore: FeaturesRemoteStore,
    private val featuresLocalStore: FeaturesLocalStore
) {

    fun fetchFeatureToggles(): Single<List<FeatureToggle>> {
        // The request keys are the feature strings of every enum entry in declaration order, so
        // adding an entry adds its key to the remote request.
        return Single.just(FeatureTogglesConfig.values().toList())
            .map { configs -> configs.map { it.feature } }
            .flatMap(featuresRemoteStore::getFeatureToggles)
            .doOnSuccess { list ->
                featuresLocalStore.cacheToggles(list)
                // Caching runs before the analytics refresh, and both run before the domain
                // mapping; if the remote call fails, neither the cache nor the analytics params
                // change.
                AppAnalytics.refreshGlobalParams()
            }
            .map(FeatureToggleMapper::toDomainList)
    }

    fun clearToggleCache(): Completable {
        // fromAction defers the clear until subscription, so calling this method without
        // subscribing leaves the cache untouched.
        return Completable.fromAction { featuresLocalStore.clear() }
    }

    /**
     * Synchronous read of the cached value; it performs no network call.
     */
    fun isFeatureEnabled(toggle: FeatureTogglesConfig): Boolean {
        return featuresLocalStore.isEnabled(toggle)
    }

    fun observeFeature(toggle: FeatureTogglesConfig): Flow<Boolean> {
        return featuresLocalStore.observeToggle(toggle)
    }

    /**
     * The feature string is the key sent to the remote store and passed on to the local store; it
     * must stay stable for the stored toggle states to line up.
     */
    enum class FeatureTogglesConfig(val feature: String, val default: Boolean) {
        XIVA_PUSH_SYNC("xiva_push_sync", false),
        SHOW_UPDATE_SCREEN("show_app_update", false),
        SYNC_AUDIO_TEXT("sync_audio_text_V2", false),
        CRM_COMMUNICATION("crm_communication", true),
        NEW_CFI_READINGS("new_cfi_readings", false),
        AUDIO_SYNTHESIS("audio_synthesis_v2", false),
        YEAR_PAYWALL("year_paywall_v2", false),
        SYNC_PROGRESS("sync_progress_v2", false),
        PERSON_SUBSCRIPTION("person_subscription", false),
        SHOW_PAYWALL_ON_EVERY_LAUNCH("show_paywall_on_every_launch", false),
        PLUS_BENEFITS_FROM_OFFER("plus_benefits_from_offer", false)
    }
}
