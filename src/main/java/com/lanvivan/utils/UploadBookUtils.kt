/*
 * Drives book uploads from a screen. A click may first show a one-time supported-formats dialog,
 * then opens the system document picker under a private request code. The caller must pass its
 * activity result to onActivityResult, which turns the picker result into a URI list and hands it
 * on only when storage permission is held. handleUploadEvent routes events from UploadBookHelper
 * to notifications, to a generic error message, or back to the caller with ready and total counts.
 * The caller can show those counts in the bottom sheet, whose upload-more action reopens the
 * picker. Activity and Fragment overloads differ only in which object starts the picker.
 */
package com.lanvivan.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import com.lanvivan.R
import com.lanvivan.app.views.UploadBottomSheet
import com.lanvivan.core.storage.preferences.base.Preferences
import extensions.requestStoragePermission
import extensions.showError
import intents.ShareIntentFactory
import permissions.hasStoragePermission

object UploadBookUtils {

    /**
     * onActivityResult uses this code to tell picker results apart and ignores results with any
     * other code.
     */
    private const val REQUEST_CODE_SELECT_BOOK_FOR_UPLOAD = 10222

    private const val BOOK_UPLOAD_MIMETYPE = "application/*"

    private fun createDocumentProviderIntent() = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        type = BOOK_UPLOAD_MIMETYPE

        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    /**
     * The bottom sheet's upload-more action reopens the picker from the same activity, starting
     * another selection round.
     */
    fun showBooksReadyForUploadBottomSheet(activity: Activity, validBooksCount: Int, totalBooksCount: Int) =
        showBooksReadyForUploadBottomSheet(activity, validBooksCount, totalBooksCount) {
            openDocumentProvider(activity)
        }

    fun showBooksReadyForUploadBottomSheet(fragment: Fragment, validBooksCount: Int, totalBooksCount: Int) =
        showBooksReadyForUploadBottomSheet(fragment.requireActivity(), validBooksCount, totalBooksCount) {
            openDocumentProvider(fragment)
        }

    /**
     * Each UploadEvent subtype maps to exactly one output. Only ShowBooksReadyForUpload goes back
     * to the caller, with its counts unchanged.
     */
    fun handleUploadEvent(
        context: Context,
        event: UploadBookHelper.UploadEvent,
        onBooksReadyForUpload: (validBooksCount: Int, totalBooksCount: Int) -> Unit,
    ) {
        when (event) {
            is UploadBookHelper.UploadEvent.ShowBookUploadErrorEvent -> {
                showBookUploadErrorNotification(context, event.fileName)
            }
            is UploadBookHelper.UploadEvent.ShowBookUploadedTotalEvent -> {
                showBookUploadedTotalNotification(context, event.successfullyUploadedCount, event.totalCount)
            }
            is UploadBookHelper.UploadEvent.ShowBooksReadyForUpload -> {
                onBooksReadyForUpload.invoke(event.validBooksCount, event.totalBooksCount)
            }
            is UploadBookHelper.UploadEvent.ShowFileIsCorruptedEvent -> {
                showFileIsCorruptedNotification(context, event.fileName)
            }
            is UploadBookHelper.UploadEvent.ShowError -> {
                context.showError(R.string.error_default_message)
            }
        }
    }

    /**
     * The tutorial appears only when the caller asks for it and the preference is not yet set. The
     * upload then runs from the dialog's dismiss listener, so it starts after the dialog closes,
     * whether by the button or otherwise.
     */
    private fun onUploadBookClick(context: Context, showTutorial: Boolean, onUpload: () -> Unit) {
        when {
            showTutorial && !Preferences.isSupportedFormatsForBookUploadTutorialShown -> {
                showSupportedBookFormatsTutorial(context, onUpload)
            }
            else -> {
                onUpload.invoke()
            }
        }
    }

    fun onUploadBookClick(activity: Activity, showTutorial: Boolean) {
        onUploadBookClick(activity, showTutorial) {
            openDocumentProvider(activity)
        }
    }

    fun onUploadBookClick(fragment: Fragment, showTutorial: Boolean) {
        onUploadBookClick(fragment.requireActivity(), showTutorial) {
            openDocumentProvider(fragment)
        }
    }

    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onUploadBooks: (uris: List<Uri>, contentResolver: ContentResolver) -> Unit,
    ) {
        // A cancelled pick, or a result for another request, returns without doing anything.
        if (requestCode != REQUEST_CODE_SELECT_BOOK_FOR_UPLOAD || resultCode != Activity.RESULT_OK) {
            return
        }
        val uriList = arrayListOf<Uri>()
        val intentClipData = data?.clipData

        // clipData takes priority over data. If the user picks three files, clipData holds three
        // items, all three URIs are added, and data.data is not read. A single pick with no clip
        // data falls back to data.data, which may add nothing.
        when {
            data != null && intentClipData != null -> {
                for (i in 0 until intentClipData.itemCount) {
                    val item = intentClipData.getItemAt(i)
                    uriList.add(item.uri)
                }
            }
            data != null -> {
                data.data?.also { uri -> uriList.add(uri) }
            }
        }

        // An empty list, e.g. from a null intent, ends here before any permission check.
        if (uriList.isEmpty()) {
            return
        }

        // Without permission, only the permission request is made, and the collected URIs are not
        // kept by this object.
        if (activity.hasStoragePermission()) {
            onUploadBooks.invoke(uriList, activity.contentResolver)
        } else {
            activity.requestStoragePermission()
        }
    }

    private fun openDocumentProvider(activity: Activity) {
        ShareIntentFactory.startActivityForResult(activity, createDocumentProviderIntent(), REQUEST_CODE_SELECT_BOOK_FOR_UPLOAD)
    }

    private fun openDocumentProvider(fragment: Fragment) {
        ShareIntentFactory.startActivityForResult(fragment, createDocumentProviderIntent(), REQUEST_CODE_SELECT_BOOK_FOR_UPLOAD)
    }

    private fun showBooksReadyForUploadBottomSheet(
        context: Context,
        validBooksCount: Int,
        totalBooksCount: Int,
        onUploadMore: () -> Unit,
    ): Dialog =
        UploadBottomSheet.show(context, validBooksCount, totalBooksCount, onUploadMore)

    /**
     * Corrupted-file and upload-error notifications share ID 1720, so a newer one replaces the
     * older one on screen. The total notification uses 1722 and stays separate.
     */
    private fun showFileIsCorruptedNotification(context: Context, fileName: String) {
        val title = context.getString(R.string.upload_book_corrupted_notification_title)
        val text = context.getString(R.string.upload_book_file_is_corrupted_error_notification_text, fileName)
        showNotification(context, title, text, 1720)
    }

    private fun showBookUploadErrorNotification(context: Context, fileName: String) {
        val title = context.getString(R.string.upload_book_error_notification_title)
        val text = context.getString(R.string.upload_book_error_notification_text, fileName)
        showNotification(context, title, text, 1720)
    }

    private fun showBookUploadedTotalNotification(context: Context, successfullyUploadedCount: Int, totalCount: Int) {
        val title = context.getString(R.string.upload_book_total_notification_title)
        // The plural form is chosen by successfullyUploadedCount, and both counts fill the text,
        // e.g. 2 and 3.
        val text = context.resources.getQuantityString(
            R.plurals.upload_book_total_notification_text,
            successfullyUploadedCount,
            successfullyUploadedCount,
            totalCount
        )
        showNotification(context, title, text, 1722)
    }

    /**
     * BigTextStyle lets long text expand. setOnlyAlertOnce stops a repost under the same ID from
     * alerting again, and setAutoCancel removes the notification when tapped.
     */
    private fun showNotification(context: Context, title: String, text: String, notificationId: Int) {
        val notification = NotificationCompat
            .Builder(context.applicationContext, "com_lanvivan_notification_channels_other_low_importance")
            .setContentTitle(title)
            .setContentText(text)
            .setColor(context.getColor(R.color.tangerine))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_stat)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }

    private fun showSupportedBookFormatsTutorial(context: Context, onTutorialEnd: () -> Unit) {
        AlertDialog
            .Builder(context)
            .setMessage(context.getString(R.string.upload_book_supported_formats_tutorial_text))
            .setPositiveButton(R.string.shared_got_it) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { onTutorialEnd() }
            .show()

        // The flag is set right after show() rather than on dismissal, so the tutorial counts as
        // shown once displayed.
        Preferences.isSupportedFormatsForBookUploadTutorialShown = true
    }
}
