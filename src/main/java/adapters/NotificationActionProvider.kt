/*
 * Supplies the notification contents for the downloader's error cases. Each action pairs a title
 * and body from string resources with a PendingIntent that opens the screen where the user can
 * deal with the problem. emptyAction delegates to createProgressNotification with two empty sets.
 * The two error actions pass different numbers, 1000 and 1001, as the first argument of
 * NotificationContent.
 */
package adapters

import android.app.PendingIntent
import android.content.Context
import app.notification.NotificationContent
import app.notification.NotificationContentProvider
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.app.permission.RequestStoragePermissionSyncServiceStarterActivity
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import app.util9.getActivityPendingIntent
import kotlin.collections.emptySet
import com.lanvivan.R

abstract class NotificationActionProvider(
    private val context: Context,
) : NotificationContentProvider {

    override fun emptyAction() = createProgressNotification(emptySet(), emptySet())

    override fun mixedBooksAction(): NotificationContent {
        // Opens the mixed books list filtered to all downloaded books, paired below with the
        // out-of-space title and text.
        val intent: PendingIntent =
            MyMixedBooksListActivity.IntentBuilder(context)
                .setSubset(MixedBooksRepository.Subset.ALL)
                .setDownloadStatus(MixedBooksRepository.DownloadStatus.DOWNLOADED)
                .build()
                .getActivityPendingIntent(context)

        return NotificationContent(
            1000,
            context.getString(R.string.downloader_title_out_of_space_error),
            context.getString(R.string.downloader_content_out_of_space_error),
            intent,
        )
    }

    override fun storagePermissionAction(): NotificationContent {
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so later taps on the same
        // notification do not start the permission screen again.
        val intent: PendingIntent = RequestStoragePermissionSyncServiceStarterActivity.createIntent(context)
            .getActivityPendingIntent(context, PendingIntent.FLAG_ONE_SHOT)

        return NotificationContent(
            1001,
            context.getString(R.string.downloader_title_storage_permission_unavailable_error),
            context.getString(R.string.downloader_content_storage_permission_unavailable_error),
            intent,
        )
    }
}
