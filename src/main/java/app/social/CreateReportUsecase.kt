/*
 * Sends content reports and user-violation reports through UserSettingsRepository as RxJava 2
 * Completables. The work is subscribed on the "subscription_v2" scheduler and observed on the
 * "observe_v2" scheduler. reportSpam builds a ContentProblem with the id "spam" and a type chosen
 * by resourceTypeOf, then passes it to sendReport.
 */
package app.social

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserSettingsRepository
import com.lanvivan.core.model.ContentProblem
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import app.book.model.Book2
import app.book.model.Comment
import app.book.model.Impression
import app.book.model.Post
import app.book.model.Reportable
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class CreateReportUsecase @Inject constructor(
    private val repository: UserSettingsRepository,
    @Named("observe_v2") private val observeScheduler: Scheduler,
    @Named("subscription_v2") private val subscribeScheduler: Scheduler
) {
    fun reportSpam(reportable: Reportable): Completable = sendReport(
        ContentProblem(
            id = "spam",
            resourceType = resourceTypeOf(reportable),
            resourceUuid = reportable.uuid
        )
    )

    /**
     * Errors are logged with the problem and then passed on to the subscriber.
     */
    fun sendReport(problem: ContentProblem): Completable =
        repository
            .sendContentProblem(problem)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e ->
                Logger.e("CreateReportUsecase", e) { "sendContentProblem(): problem = $problem" }
            }

    /**
     * Unlike sendReport, this chain does not log errors; they reach the subscriber without a log
     * entry.
     */
    fun reportUser(user: UserProfile, comment: String): Completable =
        repository
            .sendUserViolation(login = user.login, comment = comment)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

    companion object {
        // Book2, Quote, Impression, Comment and Post each map to their own ResourceType. Any other
        // Reportable throws IllegalArgumentException while reportSpam builds its ContentProblem,
        // before a Completable is returned.
        private fun resourceTypeOf(reportable: Reportable) = when (reportable) {
            is Book2 -> ContentProblem.ResourceType.BOOK
            is Quote -> ContentProblem.ResourceType.QUOTE
            is Impression -> ContentProblem.ResourceType.IMPRESSION
            is Comment -> ContentProblem.ResourceType.COMMENT
            is Post -> ContentProblem.ResourceType.POST
            else -> throw IllegalArgumentException("Unknown reportable type: $reportable")
        }
    }
}
