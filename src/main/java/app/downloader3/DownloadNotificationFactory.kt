/*
 * Builds the notification contents for comic book downloads: one shown while downloads run and one
 * shown when they finish. Once any task has finished, the progress title shows how many of all
 * tasks are done. Tapping the progress notification sends an intent to the downloader service.
 * When one task finishes, its notification opens that comic book; when several finish, the
 * notification opens the list of downloaded comic books.
 */
package app.downloader3

import adapters.NotificationActionProvider
import android.content.Context
import android.content.Intent
import app.book.model.Comicbook
import app.downloader.task.DownloadTask
import app.notification.NotificationContent
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.downloader.comics.ComicbookDownloaderService
import dagger.hilt.android.qualifiers.ApplicationContext
import app.util9.getActivityPendingIntent
import app.util9.getServicePendingIntent
import javax.inject.Inject
import com.lanvivan.R

/**
 * The three ids are consecutive (4000, 4001, 4002), so the progress, single-complete and
 * multiple-complete notifications each keep a slot of their own and do not replace one another.
 */
private const val IN_PROGRESS_NOTIFICATION_ID = 4000

private const val SINGLE_COMPLETE_NOTIFICATION_ID = IN_PROGRESS_NOTIFICATION_ID + 1

private const val MULTIPLE_COMPLETE_NOTIFICATION_ID = SINGLE_COMPLETE_NOTIFICATION_ID + 1

class DownloadNotificationFactory @Inject constructor(
  @ApplicationContext private val context: Context
) : NotificationActionProvider(context) {

  override fun createCompletedNotification(completedTasks: Set<DownloadTask>): NotificationContent? {
    // An empty set gives null, so no completion notification is built. One task gets a
    // notification for its own book; any larger set gets a grouped one that shows only the count.
    return when (completedTasks.size) {
      0 -> null

      // The single task's payload must be a Comicbook, or this cast throws.
      1 -> synchronized(this) { completedTasks.first() }
          .let { buildSingleCompletedNotification(it.data.value as Comicbook) }

      else -> buildMultipleCompletedNotification(completedTasks.size)
    }
  }

  override fun createProgressNotification(completedTasks: Set<DownloadTask>, allTasks: Set<DownloadTask>): NotificationContent {
    val title = if (completedTasks.isEmpty()) {
      context.getString(R.string.downloader_comicbooks_title_in_progress)
    } else {
      context.getString(R.string.downloader_comicbooks_title_in_progress_with_count, completedTasks.size, allTasks.size)
    }
    val message = context.getString(R.string.downloader_tap_to_cancel)
    // Tapping delivers this intent to ComicbookDownloaderService with the "stop_all_action" extra
    // set to true.
    val cancelAllDownloadsIntent = Intent(context, ComicbookDownloaderService::class.java).putExtra("stop_all_action", true)
    return NotificationContent(IN_PROGRESS_NOTIFICATION_ID,
        title,
        message,
      cancelAllDownloadsIntent.getServicePendingIntent(context))
  }

  private fun buildSingleCompletedNotification(comicbook: Comicbook): NotificationContent {
    val intent = Comicbook2Activity.IntentBuilder(context)
        .setComicbook(comicbook)
        .createIntent()
      .let { it.getActivityPendingIntent(context) }
    return NotificationContent(SINGLE_COMPLETE_NOTIFICATION_ID,
        context.getString(R.string.downloader_comicbooks_title_single_task_complete),
        context.getString(R.string.downloader_comicbooks_content_single_task_complete, comicbook.title),
        intent
    )
  }

  private fun buildMultipleCompletedNotification(count: Int): NotificationContent {
    // Several finished books lead to the list of all comic books, filtered to the downloaded ones.
    val intent = MyMixedBooksListActivity.IntentBuilder(context)
        .setSubset(MixedBooksRepository.Subset.ALL)
        .setBooksType(MixedBooksRepository.BooksType.COMICBOOKS)
        .setDownloadStatus(MixedBooksRepository.DownloadStatus.DOWNLOADED)
        .build()
      .let { it.getActivityPendingIntent(context) }
    return NotificationContent(MULTIPLE_COMPLETE_NOTIFICATION_ID,
        context.getString(R.string.downloader_comicbooks_title_group_task_complete),
        context.getString(R.string.downloader_comicbooks_content_group_task_complete, count),
        intent
    )
  }
}
