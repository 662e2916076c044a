/*
 * Builds the notification content for book downloads: a progress notification while tasks run and
 * a completion notification once they finish. Counts group tasks by book rather than by file. Each
 * task whose Book2 has sourceType "html" counts as one book, and part books are grouped under
 * their parent uuid. On completion, one finished book opens its detail screen and several open the
 * downloaded-books list. Tapping the progress notification sends a stop-all intent to
 * BookDownloaderService.
 */
package com.lanvivan.downloader.book

import adapters.NotificationActionProvider
import android.content.Context
import android.content.Intent
import app.util9.getActivityPendingIntent
import app.util9.getServicePendingIntent
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.book.model.Book2
import app.notification.NotificationContent
import app.downloader.task.DownloadTask
import app.usecase2.GetBooksUsecase
import com.lanvivan.R

class DownloadNotifier @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val getBooksUsecase: GetBooksUsecase,
    private val isFullyDownloadedUsecase: MixedBooksFilter
) : NotificationActionProvider(context) {

    /**
     * Returns null when the filter rejects the book, so no completion notification appears for it.
     * Otherwise it uses id 3001 and a tap opens Book2Activity for this book.
     */
    private fun buildSingleBookNotification(book: Book2): NotificationContent? {
        if (!isFullyDownloadedUsecase.isEligible(book)) {
            return null
        }
        val intent = Book2Activity.IntentBuilder(context)
            .setBook(book)
            .createIntent()
            .getActivityPendingIntent(context)
        return NotificationContent(
            3001,
            context.getString(R.string.downloader_books_title_single_task_complete),
            context.getString(R.string.downloader_books_content_single_task_complete, book.title),
            intent
        )
    }

    /**
     * Uses id 3002, and the text is filled with the grouped count from countDownloadedBooks. A tap
     * opens the mixed list limited to all downloaded books.
     */
    private fun buildMultipleBooksNotification(set: Set<DownloadTask>): NotificationContent {
        val downloadedBooks = countDownloadedBooks(set)
        val pendingIntent = MyMixedBooksListActivity.IntentBuilder(context)
            .setSubset(MixedBooksRepository.Subset.ALL)
            .setBooksType(MixedBooksRepository.BooksType.BOOKS)
            .setDownloadStatus(MixedBooksRepository.DownloadStatus.DOWNLOADED)
            .build()
            .getActivityPendingIntent(context)
        return NotificationContent(
            3002,
            context.getString(R.string.downloader_books_title_group_task_complete),
            context.getString(
                2132018685,
                downloadedBooks
            ),
            pendingIntent
        )
    }

    // Completed text books plus parent books that have no parts left in the queue
    private fun countPendingBooks(
        completedTasks: Set<DownloadTask>,
        allTasks: Set<DownloadTask>
    ): Int {
        // Mapping to Book2 and then calling toSet means equal books in two tasks count once.
        val completedTextBooks = completedTasks
            .map { it.data.value as Book2 }
            .filter { it.sourceType == "html" }
            .toSet()
            .size

        val completedBBooks =
            completedTasks
                .filter { (it.data.value as Book2).extraInfo?.parentUuid != null }

        val allBBooks =
            allTasks
                .filter { (it.data.value as Book2).extraInfo?.parentUuid != null }

        // A part stays pending when it is among all tasks but not among the completed ones.
        // Membership uses DownloadTask equality.
        val pendingBBooks = allBBooks
            .filter { !completedBBooks.contains(it) }

        val completedParentUuids = completedBBooks
            .map { (it.data.value as Book2).extraInfo?.parentUuid }
            .toSet()

        val pendingParentUuids = pendingBBooks
            .map { (it.data.value as Book2).extraInfo?.parentUuid }
            .toSet()

        // Example: the completed tasks are html book A and part P1 of parent X, and all tasks are
        // A, P1, P2 of X and P3 of Y. The pending parents are X and Y, so no parent is finished
        // and the result is 1.
        val finishedParentUuids = completedParentUuids
            .filter { !pendingParentUuids.contains(it) }

        return completedTextBooks + finishedParentUuids.size
    }

    /**
     * Example: two html books plus three parts of parent X give 2 + 1 = 3.
     */
    private fun countDownloadedBooks(set: Set<DownloadTask>): Int {
        val completedTextBooks = set
            .map { it.data.value as Book2 }
            .filter { it.sourceType == "html" }
            .toSet()
            .size

        // All parts sharing a parent uuid collapse into one entry, so a multi-part book counts
        // once.
        val completedBBooks = set
            .filter { (it.data.value as Book2).extraInfo?.parentUuid != null }
            .map { (it.data.value as Book2).extraInfo?.parentUuid }
            .toSet()
            .size

        return completedTextBooks + completedBBooks
    }

    override fun createCompletedNotification(completedTasks: Set<DownloadTask>): NotificationContent? {
        val completedBooks = countDownloadedBooks(completedTasks)
        // A count of 0 yields null, so no completion notification is shown.
        return when {
            completedBooks == 1 -> {
                // A count of exactly 1 guarantees that some task is html or has a parent uuid, so
                // first finds a match. The search holds this notifier's lock.
                val first = synchronized(this) {
                    completedTasks.first {
                        val book = it.data.value as Book2
                        book.sourceType == "html" || book.extraInfo?.parentUuid != null
                    }
                }
                val bBookParentUuid = (first.data.value as Book2).extraInfo?.parentUuid
                if (bBookParentUuid != null) {
                    // For a part, the parent book is read from local data only. The calling thread
                    // blocks until the first emission, so the notification describes the whole
                    // parent book rather than the part.
                    val bBook = getBooksUsecase.observeSerial(bBookParentUuid, onlyFromLocal = true)
                        .toBlocking().first()!!
                    buildSingleBookNotification(bBook)
                } else {
                    buildSingleBookNotification(first.data.value as Book2)
                }
            }
            completedBooks > 1 -> buildMultipleBooksNotification(completedTasks)
            else -> null
        }
    }

    override fun createProgressNotification(
        completedTasks: Set<DownloadTask>,
        allTasks: Set<DownloadTask>
    ): NotificationContent {
        val pendingBooks = countPendingBooks(completedTasks, allTasks)
        val completedBooks = countDownloadedBooks(allTasks)
        // The generic title is used when countPendingBooks returns 0. Otherwise the formatted
        // title gets that count and the grouped count over all tasks, not just the completed ones.
        val title = if (pendingBooks <= 0) {
            context.getString(R.string.downloader_books_title_in_progress)
        } else {
            context.getString(
                2132018690,
                pendingBooks,
                completedBooks
            )
        }
        val content = context.getString(R.string.downloader_tap_to_cancel)
        // The stop_all_action extra is what the service receives when the user taps the progress
        // notification, which has id 3000.
        val i = Intent(context, BookDownloaderService::class.java)
        i.putExtra("stop_all_action", true)
        val pendingIntent = i.getServicePendingIntent(context)
        return NotificationContent(3000, title, content, pendingIntent)
    }

}
