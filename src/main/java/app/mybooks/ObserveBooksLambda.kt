/*
 * Handles one combined emission of in-progress books, two feature flags, a sync flag and an
 * account provider by recomputing the view model's book sections. The current book is picked
 * first, the recent book from it, then the other books given the recent one, and all results land
 * in state through one copy.
 */
package app.mybooks

import app.book.model.Book
import app.restriction2.AccountProvider
import com.lanvivan.common.logger.Logger

private class ObserveBooksLambda(
    private val viewModel: MyBooksViewModel
) : (List<Book>, Boolean, Boolean, Boolean, AccountProvider) -> Unit {
    override operator fun invoke(
        myBooksInProgress: List<Book>,
        isBrisaRenEnabled: Boolean,
        isSynthesisEnabled: Boolean,
        syncEnabled: Boolean,
        accountProvider: AccountProvider
    ) {
        val tag = viewModel.logTag
        if (tag != null) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    tag,
                    "observeMyBooksInProgressAndToggles: myBooksInProgress.size = ${myBooksInProgress.size}" +
                            ", isBrisaRenEnabled = $isBrisaRenEnabled" +
                            ", isSynthesisEnabled = $isSynthesisEnabled" +
                            ", syncIsRunning = $syncEnabled",
                    null
                )
            }
        }
        // Compares against the previous value before the next line overwrites it: stored true with
        // new false gives true, any other pair gives false.
        val sync = viewModel.syncEnabled && !syncEnabled
        viewModel.syncEnabled = syncEnabled
        val currentBook = viewModel.pickCurrentBookStatic(myBooksInProgress, sync, accountProvider)
        val recentSyncedBook = viewModel.pickRecentBookStatic(
            myBooksInProgress,
            currentBook,
            isBrisaRenEnabled,
            accountProvider
        )
        val seledkaBooks = viewModel.filterOtherBooksStatic(
            myBooksInProgress,
            recentSyncedBook,
            accountProvider
        )
        // Needs the flag on and a non-null current book whose subtitle is non-null.
        val plaqueVisible = isBrisaRenEnabled && currentBook?.subtitle != null
        // isAvailable is called even when the synthesis flag is off, since it is evaluated first.
        val synthAvailable = viewModel.isSynthesisAvailableUsecase.isAvailable(currentBook) && isSynthesisEnabled
        viewModel.triggerRecentBookObservation(currentBook)
        viewModel.updateState {
            it.copy(
                currentBook = currentBook,
                recentSyncedBook = recentSyncedBook,
                seledkaBooks = seledkaBooks,
                isPlaqueVisible = plaqueVisible,
                isSynthesisAvailable = synthAvailable,
                accountProvider = accountProvider
            )
        }
    }
}
