/*
 * Decides whether the invite-user banner is eligible and stores in view preferences whether it was
 * completed. shouldShow checks only the profile, the environment and the experiment flag;
 * completion is a separate query.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.content.SharedPreferences
import androidx.core.content.edit
import app.imageloader.ExperimentFlags
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.storage.UserProfile as UserProfile2
import experiment.ExperimentConfig
import javax.inject.Inject
import javax.inject.Named

class InviteUserBannerPolicy @Inject internal constructor(
    @param:Named("view_preferences") private val prefs: SharedPreferences,
    private val environment: MessengerEnvironment,
    private val experimentConfig: ExperimentConfig
) {
    fun shouldShow(
        profile: UserProfile2?
    ): Boolean {
        // A null profile passes this check; only a profile with an admin organization blocks it.
        if (profile?.hasAdminOrganization == true) return false
        if (ChatUtils.isLimitedEnvironment(environment)) return false

        return ExperimentFlags.isInviteUserEnabled(experimentConfig)
    }

    fun markCompleted() {
        prefs.edit {
            putBoolean(PREFS_KEY, true)
        }
    }

    /**
     * Returns false until markCompleted has run.
     */
    fun isCompleted(): Boolean {
        return prefs.getBoolean(PREFS_KEY, false)
    }

    companion object {
        private const val PREFS_KEY = "INVITE_USER_BANNER_COMPLETED"
    }
}
