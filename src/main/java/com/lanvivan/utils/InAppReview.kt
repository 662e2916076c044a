/*
 * Decides whether to prompt for a Google Play in-app review and launches the prompt.
 * getShouldShowInAppReview gates on elapsed time, book count and activity state, and callers then
 * invoke showInAppReview. That call tracks the screen, starts the asynchronous Play review flow,
 * hides the showcase rater banner and stores the time it was shown in Preferences.
 */
package com.lanvivan.utils

import android.app.Activity

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.InAppReviewData
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.injection.Injector
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.TimeUnit

class InAppReview(
    private val activity: Activity,
) {
    /**
     * Reads Preferences on every access, so it always reflects the latest saved timestamps.
     */
    private val data: InAppReviewData
        get() = Preferences.inAppReviewData

    private fun hideAppRaterOnShowcase() {
        Injector.getPresentationComponent(activity)
            .showcaseRepository().hideBanner(BANNER_TAG).onErrorComplete().subscribe()
    }

    private fun isEnoughBooks() = ProfileInfoManager.profile.counters.booksCount >= MIN_BOOKS_COUNT

    /**
     * Both gaps must strictly exceed their limits. For example, 8 days after install and 31 days
     * after the last prompt passes, but 6 days after install does not.
     */
    private fun isEnoughTime() =
        (System.currentTimeMillis() - data.inAppReviewShownAt) > DELAY_TIME_AFTER_IN_APP_REVIEW_SHOWN &&
            (System.currentTimeMillis() - data.appInstalledAt) > DELAY_TIME_AFTER_INSTALL

    private fun launchReviewFlow() {
        val manager = ReviewManagerFactory.create(activity)
        // Runs asynchronously. On success it launches the flow and logs completion; otherwise it
        // logs the task's exception when there is one.
        manager.requestReviewFlow().addOnCompleteListener { request: Task<ReviewInfo> ->
            if (request.p()) {
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    if (Logger.Priority.INFO >= Logger.minPriority) {
                        Logger.log(Logger.Priority.INFO, TAG, "launchReviewFlow is completed", null)
                    }
                }
            } else {
                request.exception?.let { throwable ->
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, TAG, "launchReviewFlow is failed", throwable)
                    }
                }
            }
        }
    }

    /**
     * Also returns false while the activity is finishing, so the flow is not started on a dying
     * activity.
     */
    fun getShouldShowInAppReview(): Boolean =
        isEnoughTime() && isEnoughBooks() && !activity.isFinishing

    fun showInAppReview() {
        trackInAppReviewScreenShown()
        if (Logger.Priority.INFO >= Logger.minPriority) {
            Logger.log(Logger.Priority.INFO, TAG, "showInAppReview()", null)
        }

        launchReviewFlow()
        hideAppRaterOnShowcase()
        // The timestamp is saved right away and does not wait for the asynchronous flow, so the
        // 30-day delay starts even if the request fails. copy keeps the install time.
        Preferences.inAppReviewData = data.copy(
            inAppReviewShownAt = System.currentTimeMillis()
        )
    }

    companion object {
        private const val TAG = "InAppReview"
        private const val MIN_BOOKS_COUNT = 2
        private const val BANNER_TAG = "banner_apprater"
        private val DELAY_TIME_AFTER_INSTALL = TimeUnit.DAYS.toMillis(7)
        private val DELAY_TIME_AFTER_IN_APP_REVIEW_SHOWN = TimeUnit.DAYS.toMillis(30)
    }
}
