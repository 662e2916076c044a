/*
 * Decides whether the chat list banner may be shown by combining an organization check, a
 * per-organization visibility cache and seen or dismissed flags. The persisted seen flag is read
 * once at construction. dismiss only sets an in-memory flag. scheduleMarkSeen writes the persisted
 * flag on the logic looper, so only controllers built later read that write. Once the
 * profile-removed dispatcher fires, the coroutine scope is cancelled and shouldShowBanner returns
 * false from then on.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import app.factories.ScopeProvider
import app.imageloader.ExperimentFlags
import app.organization.OrganizationPrefs
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.authorized.LifecycleDispatcher as ProfileRemovedDispatcher
import com.yandex.messaging.internal.storage.UserProfile as UserProfile2
import experiment.ExperimentConfig
import kotlinx.coroutines.cancel
import javax.inject.Inject
import javax.inject.Named

class BannerVisibilityController @Inject constructor(
    profileRemovedDispatcher: ProfileRemovedDispatcher,
    coroutineScopes: ScopeProvider,
    private val experimentConfig: ExperimentConfig,
    @Named("logic_preferences") private val preferences: SharedPreferences,
    @Named("messenger_logic") private val logicLooper: Looper,
    private val sdkPreferenceStore: OrganizationPrefs
) {

    private val coroutineScope = coroutineScopes.createScope(true)

    /**
     * True when the banner was already marked seen, and true here suppresses the banner. It is not
     * refreshed after markSeen writes the preference.
     */
    private var shouldShow = preferences.getBoolean(
        USER_SEEN_OR_DISMISSED_BANNER,
        false
    )

    private var isProfileRemoved = false

    private fun cancelOnProfileRemoved() {
        isProfileRemoved = true
        coroutineScope.coroutineContext.cancel()
    }

    private fun computeShowBanner(organizationId: Long?, profile: UserProfile2?): Boolean {
        val isUserNo1Guest = profile?.isGuestIn(sdkPreferenceStore.currentOrgIdOrDefault) == true

        val isOrganizationAllowed = isUserNo1Guest || (
            organizationId != null &&
                organizationId == PersonalUserData.Organization.MOB_ADMIN_ORG_ID &&
                ExperimentFlags.isOrganizationBannerEnabled(experimentConfig)
            )

        if (!isOrganizationAllowed) {
            return false
        }

        // A null organizationId shares the MOB_ADMIN_ORG_ID entry. Once an entry is true it stays
        // true: if a public profile caches true, a later call with a null profile still gets true
        // for that key.
        val cacheKey = organizationId ?: PersonalUserData.Organization.MOB_ADMIN_ORG_ID
        var value = visibilityCache[cacheKey]
        if (value != true) {
            value = profile?.isPublic == true || isUserNo1Guest == true
        }

        visibilityCache[cacheKey] = value

        return !shouldShow && !seenOrDismissed && value
    }

    private fun markSeen() {
        preferences.edit {
            putBoolean(USER_SEEN_OR_DISMISSED_BANNER, true)
        }
    }

    fun scheduleMarkSeen() {
        // markSeen runs on the logic looper's thread, not on the caller's thread.
        Handler(logicLooper).post(::markSeen)
    }

    fun dismiss() {
        // This flag is not persisted and lasts only for this instance.
        seenOrDismissed = true
    }

    fun shouldShowBanner(organizationId: Long?, profile: UserProfile2?): Boolean {
        return !isProfileRemoved && computeShowBanner(organizationId, profile)
    }

    private var seenOrDismissed: Boolean = false
    private val visibilityCache = mutableMapOf<Long, Boolean>()

    companion object {
        private const val USER_SEEN_OR_DISMISSED_BANNER = "key_user_seen_banner_or_itself"
    }

    init {
        profileRemovedDispatcher.register(::cancelOnProfileRemoved)
    }
}
