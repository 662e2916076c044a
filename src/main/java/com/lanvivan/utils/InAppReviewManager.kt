/*
 * Gates and launches the Play in-app review flow for one Activity. showInAppReview does not
 * re-check anything, so callers test canShowInAppReview first. That check needs more than 30 days
 * since the last showing, more than 7 days since install, at least two library cards and an
 * activity that is not finishing. showInAppReview stores the shown time at once, so the 30-day
 * window restarts whether or not the review UI appears.
 */
package com.lanvivan.utils

import android.app.Activity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewManager(
    private val activity: Activity
) {

    private fun readReviewData() = Preferences.inAppReviewData

    private fun markAppRaterBannerShown() {
        // Fire-and-forget: onErrorComplete drops any failure of the hide request, so a banner
        // error never reaches the caller.
        InAppReviewEntryPoint.get(activity).getHideBannerUsecase()
            .hide("banner_apprater")
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Requires at least two books in the profile's library.
     */
    private fun hasEnoughBooks() = ProfileInfoManager.profile.counters.libraryCardsCount >= 2

    /**
     * Both gaps are measured from now in milliseconds. For example, a review shown 31 days ago
     * with the app installed 8 days ago passes, but an install 6 days ago fails.
     */
    private fun isReviewDue(): Boolean {
        return System.currentTimeMillis() - readReviewData().inAppReviewShownAt > DAYS_30 &&
            System.currentTimeMillis() - readReviewData().appInstalledAt > DAYS_7
    }

    fun canShowInAppReview() = isReviewDue() && hasEnoughBooks() && !activity.isFinishing

    fun showInAppReview() {
        sendInAppReviewEvent()
        Logger.i(tag = TAG, message = "showInAppReview()")
        requestReviewFlow()
        markAppRaterBannerShown()
        Preferences.inAppReviewData = readReviewData().copy(inAppReviewShownAt = System.currentTimeMillis())
    }

    private fun requestReviewFlow() {
        val manager: ReviewManager = ReviewManagerFactory.create(activity)

        manager.requestReviewFlow().addOnCompleteListener { task ->
            launchReviewFlow(manager, task)
        }
    }

    private fun launchReviewFlow(manager: ReviewManager, task: Task<ReviewInfo>) {
        // Only a successful request leads to the review UI; a failure is logged and otherwise
        // ignored.
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result

            reviewInfo.let {
                manager.launchReviewFlow(activity, it).addOnCompleteListener(::onLaunchCompleted)
            }
        } else {
            // There was some problem, continue regardless of the result.
            task.exception?.also {
                Logger.e(tag = TAG, message = "launchReviewFlow is failed", throwable = it)
            }
        }
    }

    private fun onLaunchCompleted(task: Task<Void>) {
        Logger.i(tag = TAG, message = "launchReviewFlow is completed")
    }

    companion object {
        /**
         * 30 and 7 days in milliseconds, for example 30 × 86,400,000.
         */
        private const val DAYS_30 = 2_592_000_000L
        private const val DAYS_7 = 604_800_000L

        private const val TAG = "InAppReview"
    }
}
