/*
 * Drives picking book files for upload. pickFiles, or a confirm dialog, starts the system document
 * picker, and a one-time formats tutorial may come first. handleActivityResult then gathers the
 * chosen URIs and hands them to the caller's upload callback when the network is up.
 * handleUploadEvent turns the resulting upload events into notifications, a short message or a
 * caller callback. launchPicker and handleActivityResult share the request code 10222, so the two
 * must change together.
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
import com.lanvivan.core.storage.preferences.base.Preferences
import network.NetworkUtils
import alerts.showNoInternetDialog
import messages.showMessage

object BookFilePicker {

    /**
     * Accepts any application MIME subtype and allows several selections at once, which is why
     * results can arrive in clipData rather than data.
     */
    private fun createDocumentPickerIntent(): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "application/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    /**
     * The tutorial appears only when the caller asks for it and the preference flag is not yet
     * set; otherwise the picker opens at once. With the tutorial, the picker opens only after the
     * dialog is dismissed.
     */
    private fun showFormatsTutorialIfNeeded(
        context: Context,
        showTutorial: Boolean,
        reopenPicker: () -> Unit,
    ) {
        if (showTutorial && !Preferences.isSupportedFormatsForBookUploadTutorialShown) {
            showFormatsTutorialDialog(context, reopenPicker)
        } else {
            reopenPicker()
        }
    }

    private fun launchPicker(fragment: Fragment) {
        val intent = createDocumentPickerIntent()
        // Without an app that can pick documents nothing is started.
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            // Started from the fragment, so the result is delivered through that fragment rather
            // than the activity.
            fragment.startActivityForResult(intent, 10222)
        }
    }

    /**
     * Uses notification id 1720, the same as showUnsupportedFileError, so a newer error of either
     * kind replaces the one already in the tray instead of stacking.
     */
    private fun showSingleFileError(context: Context, fileName: String) {
        showNotification(
            context = context,
            title = context.getString(R.string.upload_failed_title),
            text = context.getString(R.string.upload_failed_message, fileName),
            notificationId = 1720
        )
    }

    /**
     * The plural form is chosen by successCount, and both counts fill the text; for example, 2 of
     * 3 uploaded selects the form for 2.
     */
    private fun showBatchResultNotification(context: Context, successCount: Int, totalCount: Int) {
        showNotification(
            context = context,
            title = context.getString(R.string.upload_results_title),
            text = context.resources.getQuantityString(R.plurals.upload_results_message, successCount, successCount, totalCount),
            notificationId = 1722
        )
    }

    private fun createConfirmDialog(
        context: Context,
        title: String,
        description: String,
        onConfirm: () -> Unit,
    ): Dialog {
        // The positive button runs onConfirm to pick more books; the negative button has no
        // listener and only closes the dialog.
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.upload_more_books) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.global_ok, null)
            .create()
    }

    private fun showUnsupportedFileError(context: Context, fileName: String) {
        showNotification(
            context = context,
            title = context.getString(R.string.file_not_supported_title),
            text = context.getString(R.string.upload_file_not_supported_message, fileName),
            notificationId = 1720
        )
    }

    /**
     * Posts on a fixed low-importance channel id. BigTextStyle shows long file names in full when
     * expanded, and setOnlyAlertOnce keeps a reposted id from alerting again.
     */
    private fun showNotification(context: Context, title: String, text: String, notificationId: Int) {
        val notification = NotificationCompat
            .Builder(
                context.applicationContext,
                "com_lanvivan_notification_channels_other_low_importance"
            )
            .setContentTitle(title)
            .setContentText(text)
            .setColor(context.getColor(R.color.green))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_android_notification_logo_14)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(text)
            )
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(notificationId, notification)
    }

    /**
     * The preference is set right after show, not on OK, so the tutorial counts as seen even if
     * the user backs out. Any dismissal, by OK or otherwise, runs reopenPicker.
     */
    private fun showFormatsTutorialDialog(context: Context, reopenPicker: () -> Unit) {
        val messageRes = R.string.find_book_file_formats_message
        AlertDialog.Builder(context)
            .setMessage(context.getString(messageRes))
            .setPositiveButton(R.string.global_ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener {
                reopenPicker()
            }
            .show()
        Preferences.isSupportedFormatsForBookUploadTutorialShown = true
    }

    fun handleUploadEvent(
        context: Context,
        event: UploadBookHelper.UploadEvent,
        onBooksReadyForUpload: (successCount: Int, totalCount: Int) -> Unit,
    ) {
        // Failures and batch totals become notifications, an unreadable file becomes a short
        // message, and the ready counts go to the caller.
        when (event) {
            is UploadBookHelper.UploadEvent.FileUploadFailed -> {
                showSingleFileError(context, event.fileName)
            }

            is UploadBookHelper.UploadEvent.BatchUploadResult -> {
                showBatchResultNotification(context, event.successCount, event.totalCount)
            }

            is UploadBookHelper.UploadEvent.BooksReadyForUpload -> {
                onBooksReadyForUpload(event.successCount, event.totalCount)
            }

            is UploadBookHelper.UploadEvent.FileFormatNotSupported -> {
                showUnsupportedFileError(context, event.fileName)
            }

            is UploadBookHelper.UploadEvent.ReadFileError -> {
                context.showMessage(R.string.failed_to_load_file)
            }

        }
    }

    fun handleActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onUploadBooks: (uris: List<Uri>, contentResolver: ContentResolver) -> Unit,
    ) {
        // Other request codes and cancelled picks are ignored. Several files arrive in clipData
        // and a single one in data; for example, three picked files give three URIs. With no URIs
        // nothing happens, and when offline the no-internet dialog appears and the selection is
        // dropped.
        if (requestCode == 10222 && resultCode == Activity.RESULT_OK) {
            val uris = ArrayList<Uri>()

            val clipData = data?.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    uris.add(uri)
                }
            } else {
                data?.data?.let { uris.add(it) }
            }

            if (uris.isNotEmpty()) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    onUploadBooks(uris, activity.contentResolver)
                } else {
                    showNoInternetDialog(activity)
                }
            }
        }
    }

    fun pickFiles(fragment: Fragment, showTutorial: Boolean) {
        // requireActivity throws if the fragment is not attached.
        val context = fragment.requireActivity()
        showFormatsTutorialIfNeeded(context, showTutorial) { launchPicker(fragment) }
    }

    /**
     * Returns the dialog unshown, unlike showProgressDialog, and its positive button opens the
     * picker without the tutorial.
     */
    fun buildFormatsDialog(
        fragment: Fragment,
        titleRes: Int,
        descriptionRes: Int,
    ): Dialog {
        val context = fragment.requireActivity()
        return createConfirmDialog(
            context = context,
            title = context.getString(titleRes),
            description = context.getString(descriptionRes),
        ) {
            launchPicker(fragment)
        }
    }

    /**
     * Tells how many of the picked files are ready for upload (successCount of totalCount) and
     * offers to pick more; the shown dialog is returned so the caller can dismiss it.
     */
    fun showProgressDialog(fragment: Fragment, successCount: Int, totalCount: Int): Dialog {
        val context = fragment.requireActivity()
        return createConfirmDialog(
            context = context,
            title = context.getString(R.string.upload_ready_title),
            description = context.resources.getQuantityString(R.plurals.upload_ready_message, totalCount, successCount, totalCount),
        ) {
            launchPicker(fragment)
        }.also { it.show() }
    }
}
