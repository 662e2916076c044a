/*
 * Decides which access levels the app uses, choosing between a V2 cached copy and a legacy one. V2
 * is used only when the GQL_ACCESS_LEVELS_ENABLED flag is on and a V2 value is already cached. The
 * synchronous getters read the cache directly. The observers combine the flag with the V2 cache
 * flow and switch to whichever preference flow matches. cacheAccessLevels loads both variants in
 * parallel, stores them and reports them, then reschedules expiry notifications.
 */
package com.lanvivan.feature.subscription.impl.domain.usecase

import access.notifier.AccessLevelExpirationNotifier
import access.notifier.SubscriptionNotifier
import store.AccessLevelsStore
import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionPreferences
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

internal class GetAccessLevelsUsecase @Inject constructor(
    private val subscriptionPreferences: SubscriptionPreferences,
    private val subscriptionRepository: AccessLevelsStore,
    private val flagsManager: FlagsManager,
    private val reporter: AccessLevelsAnalytics
) : AccessLevelsManager {

    override fun getCachedAccessLevels(): AccessLevels? {
        return if (isAccessLevelsV2Available()) subscriptionPreferences.accessLevelsV2
        else subscriptionPreferences.accessLevels
    }

    override fun getAccessLevelsOrDefault(): AccessLevels {
        val accessLevels = getCachedAccessLevels()
        if (accessLevels == null) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, "GetAccessLevelsUsecase", "cached: access levels haven't loaded yet", null)
            }
        }
        // Callers get an empty AccessLevels() instead of null, so a cache that hasn't loaded yet
        // shows up only through the warning above.
        return accessLevels ?: AccessLevels()
    }

    override fun observeAccessLevels(): Flow<AccessLevels> {
        return observeMergedAccessLevels().map { it ?: AccessLevels() }
    }

    override fun isAccessLevelsV2Available(): Boolean {
        return isGqlAccessLevelsEnabled() &&
            subscriptionPreferences.accessLevelsV2 != null
    }

    override fun isUnsupportedHandlingEnabled(): Boolean {
        return flagsManager.isEnabled(Flag.UNSUPPORTED_ACCESS_LEVELS_HANDLING)
    }

    override fun observeMergedAccessLevels(): Flow<AccessLevels?> {
        // flatMapLatest drops the previous preference flow whenever the combined boolean changes.
        // For example, a V2 value arriving while the flag is on switches emissions from the legacy
        // levels to V2.
        return observeGqlEnabledWithLevels().flatMapLatest { enabled ->
            if (enabled) subscriptionPreferences.observeAccessLevelsV2()
            else subscriptionPreferences.observeAccessLevels()
        }
    }

    fun observeGqlEnabledWithLevels(): Flow<Boolean> {
        return flagsManager.observe(Flag.GQL_ACCESS_LEVELS_ENABLED)
            .combine(subscriptionPreferences.observeAccessLevelsV2()) { enabled, cached ->
                val result = enabled && cached != null
                // This runs on every combined emission, that is, whenever either the flag flow or
                // the V2 cache flow emits, even if the result is unchanged.
                reporter.logGraphqlFlags(enabled, cached != null)
                result
            }
    }

    private fun isGqlAccessLevelsEnabled(): Boolean {
        return flagsManager.isEnabled(Flag.GQL_ACCESS_LEVELS_ENABLED)
    }

    override suspend fun cacheAccessLevels() {
        coroutineScope {
            // Both loads start at once, and nothing is written to preferences until they are
            // awaited below.
            val legacyAccessLevelsDeferred = async { subscriptionRepository.getAccessLevels2() }
            val accessLevelsDeferred = async {
                // A failed V2 load only propagates when GraphQL access levels are enabled
                runCatching { subscriptionRepository.fetchLevels() }.let { result ->
                    if (isGqlAccessLevelsEnabled()) result.getOrThrow()
                    else result.getOrNull()
                }
            }

            // This is read before the awaits write the preferences, so it holds the previous cache
            // for the comparison below.
            val oldAccessLevels = getAccessLevelsOrDefault()

            subscriptionPreferences.accessLevels = legacyAccessLevelsDeferred.await()
            // With the flag off, a failed fetch stores null here, which makes
            // isAccessLevelsV2Available false and falls back to the legacy levels. With the flag
            // on, the failure rethrows out of cacheAccessLevels and none of the steps after this
            // one run.
            subscriptionPreferences.accessLevelsV2 = accessLevelsDeferred.await()

            reporter.logAccessLevels(
                isFlagEnabled = isGqlAccessLevelsEnabled(),
                levels = subscriptionPreferences.accessLevels,
                levelsV2 = subscriptionPreferences.accessLevelsV2
            )

            val newAccessLevels = getAccessLevelsOrDefault()

            SubscriptionNotifier.scheduleExpiryNotifications(newAccessLevels)
            // Expiry notifications are rescheduled on every call, but the expiration notifier is
            // told only when the old and new date values differ by equals.
            if (oldAccessLevels.expirationDates != newAccessLevels.expirationDates) {
                AccessLevelExpirationNotifier.instance.notify(newAccessLevels.expirationDates)
            }

            val priority = Logger.Priority.INFO
            if (priority >= Logger.minPriority()) {
                Logger.log(
                    priority,
                    "GetAccessLevelsUsecase",
                    "cache():\nold = $oldAccessLevels,\nnew = $newAccessLevels",
                    null
                )
            }
        }
    }

    companion object
}
