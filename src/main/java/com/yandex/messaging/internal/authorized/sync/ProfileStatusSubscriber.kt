/*
 * Starts observing the current user's status in the profile coroutine scope when the statuses flag
 * is on. It keeps the launched Job so that cancelSubscription can stop it later.
 */
package com.yandex.messaging.internal.authorized.sync

import app.config.parsing.LegacyFlagExperiment
import app.statuses.UserStatusController
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

class ProfileStatusSubscriber @Inject constructor(
    private val userStatusController: Lazy<UserStatusController>,
    private val profileScope: ProfileCoroutineScope,
    private val appDatabase: AppDatabase,
    private val statusesToggle: Lazy<LegacyFlagExperiment>
) {

    private var subscription: Job? = null

    fun cancelSubscription() {
        subscription?.cancel()
    }

    fun subscribe() {
        if (!statusesToggle.get().isEnabled()) return

        // Nothing is launched and subscription becomes null when no personal info or user id is
        // stored.
        subscription = appDatabase.personalInfoDao.get()?.userId
            ?.let { userStatusController.get().observeStatus(it) }
            ?.launchIn(profileScope)
    }

}
