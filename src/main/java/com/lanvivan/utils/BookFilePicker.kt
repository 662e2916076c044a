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
import com.lanvivan.app.views.BottomSheetFactory
import com.lanvivan.core.storage.preferences.base.Preferences
import network.NetworkUtils
import app.platform.IntentResolver
import app.parcel.showMessage
import app.parcel.showNoInternetError

object BookFilePicker {

    private fun createDocumentPickerIntent(): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "application/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    private fun showFormatsTutorialIfNeeded(
        context: Context,
        showTutorial: Boolean,
        reopenPicker: () -> Unit,
    ) {
        // The tutorial is shown at most once. After that, or when showTutorial is false, the
        // picker opens directly.
        if (showTutorial && !Preferences.isSupportedFormatsForBookUploadTutorialShown) {
            showFormatsTutorialDialog(context, reopenPicker)
        } else {
            reopenPicker()
        }
    }

    private fun launchPicker(fragment: Fragment) {
        val intent = createDocumentPickerIntent()
        IntentResolver.startFragmentForResultIfResolvable(
            fragment,
            intent,
            10222
        )
    }

    /**
     * This uses the same notification id as the unsupported-format error, 1720, so a newer
     * single-file error replaces the previous one.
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
     * successCount picks the plural form and is also the first format argument, with totalCount as
     * the second.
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
        titleRes: Int,
        descriptionRes: Int,
        onConfirm: () -> Unit,
    ): Dialog {
        return BottomSheetFactory.createBottomSheet(
            context = context,
            title = titleRes,
            description = descriptionRes,
            onConfirm = onConfirm
        )
    }

    private fun showUnsupportedFileError(context: Context, fileName: String) {
        showNotification(
            context = context,
            title = context.getString(R.string.file_not_supported_title),
            text = context.getString(R.string.upload_file_not_supported_message, fileName),
            notificationId = 1720
        )
    }

    private fun showNotification(context: Context, title: String, text: String, notificationId: Int) {
        val notification = NotificationCompat
            .Builder(
                context.applicationContext,
                "com_lanvivan_notification_channels_other_low_importance"
            )
            .w(title)
            .v(text)
            .r(context.getColor(R.color.green))
            .M(true)
            .l(true)
            .U(R.drawable.ic_android_notification_logo_14)
            .setStyle(
                NotificationCompat.g_2()
                    .o(text)
            )
            .g()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(notificationId, notification)
    }

    private fun showFormatsTutorialDialog(context: Context, reopenPicker: () -> Unit) {
        val messageRes = R.string.find_book_file_formats_message
        AlertDialog.Builder(context)
            .setMessage(context.getString(messageRes))
            .setPositiveButton(R.string.global_ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener {
                // Dismissing the dialog, whether by OK or by back, always opens the picker, so the
                // tutorial never cancels the pick.
                reopenPicker()
            }
            .show()
        // The flag is set as soon as the dialog is shown, not after it closes, so it will not
        // appear again even if the app exits first.
        Preferences.isSupportedFormatsForBookUploadTutorialShown = true
    }

    fun handleUploadEvent(
        context: Context,
        event: UploadBookHelper.UploadEvent,
        onBooksReadyForUpload: (successCount: Int, totalCount: Int) -> Unit,
    ) {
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

    fun handlePickerResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onUploadBooks: (uris: List<Uri>, contentResolver: ContentResolver) -> Unit,
    ) {
        // 10222 must match the request code used in launchPicker. Other codes and cancelled
        // results are ignored.
        if (requestCode == 10222 && resultCode == Activity.RESULT_OK) {
            val uris = ArrayList<Uri>()

            // A multi-select result comes back in clipData; a single pick may only set data. Only
            // one of them is read, with clipData taking priority.
            val clipData = data?.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    uris.add(uri)
                }
            } else {
                data?.data?.let { uris.add(it) }
            }

            // An empty selection does nothing. Network availability is checked only here, before
            // the upload starts.
            if (uris.isNotEmpty()) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    onUploadBooks(uris, activity.contentResolver)
                } else {
                    activity.showNoInternetError()
                }
            }
        }
    }

    fun pickBooks(fragment: Fragment, showTutorial: Boolean) {
        val context = fragment.requireActivity()
        showFormatsTutorialIfNeeded(context, showTutorial) { launchPicker(fragment) }
    }

    fun buildFormatsDialog(
        fragment: Fragment,
        titleRes: Int,
        descriptionRes: Int,
    ): Dialog {
        val context = fragment.requireActivity()
        return createConfirmDialog(
            context = context,
            titleRes = titleRes,
            descriptionRes = descriptionRes,
        ) {
            launchPicker(fragment)
        }
    }
}
