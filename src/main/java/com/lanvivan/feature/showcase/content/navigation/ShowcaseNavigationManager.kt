/*
 * Carries out showcase banner actions: it opens a profile or a book through the router, passes
 * communications and URLs to the CRM action handler, and runs banner clicks. A click launches a
 * coroutine in the injected scope. That coroutine first records the button click, then asks the
 * handler to process the action silently while relaying its error and loading callbacks to the
 * caller. The launched job is kept in a delegated property that dismiss clears, and the job's
 * completion reports loading as finished.
 */
package com.lanvivan.feature.showcase.content.navigation

import app.book.model.Audiobook
import app.book.model.Book2 as Book
import app.book.model.Comicbook
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import concurrency.launchSafe
import crmaction.CommunicationAction
import analytics.crm.CrmButtonTracker
import communication.actions.CommunicationActionHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.ui.params.PlayerParams
import routing.Router
import app.analytics.events.AppScreenRouter
import util.closableDelegate
import util.noOp as nothing

class ShowcaseNavigationManager @Inject constructor(
    private val crmClickHandler: CommunicationActionHandler,
    private val router: Router,
    private val destinations: AppScreenRouter,
    private val coroutineScope: CoroutineScope,
    private val crmMetricaReporter: CrmButtonTracker,
) : CrmBannerNavigator {

    /**
     * Reassigned on each banner click and set to null by dismiss. Reads and writes go through
     * closableDelegate.
     */
    private var job: Job? by closableDelegate()

    override fun showCommunication(
        crmCommunication: Communication,
        crmAction: CommunicationAction,
    ) {
        crmClickHandler.onActionItemResolved(crmCommunication, crmAction)
    }

    override fun dismiss() {
        job = null
    }

    override fun openProfile(userProfile: UserProfile) {
        router.navigateTo(destinations.profileScreen(userProfile))
    }

    override fun openUrl(url: String) {
        // The URL is handed to the handler's showMessage. This class does not navigate to it.
        crmClickHandler.showMessage(url)
    }

    override fun handleCrmBannerClick(
        crmCommunication: Communication,
        crmAction: CommunicationAction,
        source: String?,
        onSuccessPaymentAction: () -> Unit,
        onErrorPaymentAction: (Throwable) -> Unit,
        onLoadingStateChangedAction: (isLoading: Boolean) -> Unit,
    ) {
        job = coroutineScope.launchSafe {
            crmMetricaReporter.trackButtonClick(
                crmCommunication,
                crmAction.id,
                "",
                "",
            )

            // isSilent is fixed to true. onFlag passes the handler's loading flag straight
            // through, so onLoadingStateChangedAction can receive true or false before completion
            // also sends false.
            crmClickHandler.handleCrmActionItemClick(
                communication = crmCommunication,
                action = crmAction,
                message = source,
                isSilent = true,
                onSuccess = ::nothing,
                onCancel = { onSuccessPaymentAction() },
                onError = { onErrorPaymentAction(it) },
                onFlag = { onLoadingStateChangedAction(it) },
            )
        }

        // Loading ends whenever the click handling job completes, successfully or not.
        job?.invokeOnCompletion { reportLoadingStopped(onLoadingStateChangedAction, it) }
    }

    /**
     * The throwable is ignored, so normal completion, failure and cancellation all report false.
     */
    private fun reportLoadingStopped(
        onLoadingStateChangedAction: (isLoading: Boolean) -> Unit,
        it: Throwable?,
    ) {
        onLoadingStateChangedAction(false)
    }

    fun openBook(iBook: IBook, bookInfo: Book?) {
        // The destination is chosen from the runtime type, and any other IBook matches no branch,
        // so nothing happens. For a Book, fragment and cfi are both null when progressOrDefault is
        // null.
        when (iBook) {
            is Book -> router.navigateTo(
                destinations.reader(iBook, bookInfo, iBook.progressOrDefault?.fragment, iBook.progressOrDefault?.cfi, "ShowcaseNavigationManager"),
            )
            is Audiobook -> router.navigateTo(
                destinations.getPlayerSection(PlayerParams(iBook)),
            )
            is Comicbook -> router.navigateTo(destinations.comicbookScreen(iBook))
        }
    }
}
