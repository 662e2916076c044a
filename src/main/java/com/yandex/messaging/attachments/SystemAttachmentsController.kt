/*
 * Lets the user pick an attachment source from a bottom sheet, then starts the matching camera,
 * video or gallery activity and turns its result into an AttachmentsResult. launch runs in an
 * activity-scoped coroutine: it awaits the sheet choice, requests permissions for capture, and for
 * photos inserts a MediaStore row whose URI is kept in outputUri. onActivityResult is called
 * afterwards with the same request code; it deletes that row on a non-OK result, or uses it when
 * the result carries no data URI, then reads name, size and dimensions into an ImageFileInfo.
 * outputUri is the only state shared between the two calls, so a second photo launch before the
 * result arrives replaces it.
 */
package com.yandex.messaging.attachments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import app.factories.ScopeProvider
import app.ui.util.ContentUriInfo
import app.ui.util.CursorUtils
import app.utils.ensurePermission
import views.onClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.R
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.files.ImageFileInfo
import media.ImageSizeReader
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableDeferred
import logging.Logger2

/**
 * Shows dialog to choose the image source, and returns the chosen image.
 */
class SystemAttachmentsController @Inject constructor(
    private val activity: Activity,
    private val coroutineScopes: ScopeProvider,
    private val selectionUiProvider: Provider<AttachmentsPopup>,
    private val permissionManager: PermissionRequester,
) : AttachmentsController {

    /**
     * Capture URI inserted for a PHOTO launch and consumed by onActivityResult; null when no photo
     * capture is pending.
     */
    private var outputUri: Uri? = null

    /**
     * Outcome of the sheet; NOTHING covers both the cancel button and dismissing the sheet by back
     * or outside touch.
     */
    private enum class ChooserType {
        PHOTO, VIDEO, GALLERY, NOTHING
    }

    /**
     * A SecurityException from the MediaStore insert is logged and shown as a toast, and null is
     * returned so launch stops without starting an activity.
     */
    private fun buildIntentSafely(intent: Intent, type: ChooserType): Intent? {
        var builtIntent: Intent? = null
        val error = try {
            builtIntent = insertCaptureUri(intent, type)
            null
        } catch (e: SecurityException) {
            e
        }
        if (error != null) {
            Logger2.error(TAG, "Unexpected exception", error)
            Toast.makeText(activity, R.string.loading_error, Toast.LENGTH_LONG).show()
        }
        return builtIntent
    }

    private fun insertCaptureUri(intent: Intent, type: ChooserType): Intent {
        // The MIME type is image/jpeg for PHOTO and video/mp4 for any other type, while the row
        // always goes into the images collection.
        val values = ContentValues(1).apply {
            if (type == ChooserType.PHOTO) {
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            } else {
                put(MediaStore.Images.Media.MIME_TYPE, "video/mp4")
            }
        }
        // Lets the camera app write into the inserted URI that is passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // ContentResolver.insert can return null; the extra is then null too and outputUri stays
        // null.
        outputUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        return intent
    }

    /**
     * Combines dimensions from ImageSizeReader with DISPLAY_NAME and SIZE from a content query. A
     * null or empty cursor falls back to ImageFileInfo.fromUri, which receives only the URI
     * string, so the dimensions and mimeType are dropped.
     */
    private fun buildImageFileInfo(context: Context, uri: Uri, mimeType: String?): ImageFileInfo {
        val point: Point = ImageSizeReader.getImageSize(context, uri)
        val x = point.x
        val y = point.y

        return context.contentResolver.query(uri, AttachmentProjection.getProjection(), null, null, null, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val name = CursorUtils.getString(cursor, OpenableColumns.DISPLAY_NAME, "")
                // -2 is the default asked of CursorUtils when it yields no size; that value
                // triggers reading the size from the file itself.
                var size = CursorUtils.getLong(cursor, OpenableColumns.SIZE, -2)
                if (size == -2L) {
                    size = ImageSizeReader.getFileSize(context, uri)
                }
                ImageFileInfo(size, Pair(x, y), uri.toString(), mimeType, name)
            } else {
                ImageFileInfo.fromUri(uri.toString())
            }
        }
    }

    /**
     * Both permissions must end GRANTED; camera is requested first and storage after it, even when
     * camera was refused. From Android R the storage request is skipped and counted as granted.
     */
    private suspend fun requestCameraPermissions(): Boolean {
        val permission1State = permissionManager.ensurePermission(
            Permission.CAMERA,
            REQUEST_PERMISSION_CAMERA,
            R.string.messaging_blocked_camera_permission_call_text
        )
        val permission2State = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionState.GRANTED
        } else {
            permissionManager.ensurePermission(
                Permission.WRITE_EXTERNAL_STORAGE,
                REQUEST_PERMISSION_WRITE_STORAGE,
                R.string.disk_permission_blocked_message
            )
        }

        return permission1State == PermissionState.GRANTED &&
                permission2State == PermissionState.GRANTED
    }

    /**
     * Only capture types need permissions; GALLERY and NOTHING pass, and NOTHING then ends the
     * flow in launch.
     */
    private suspend fun checkPermissionsForType(type: ChooserType): Boolean {
        return when (type) {
            ChooserType.VIDEO, ChooserType.PHOTO -> requestCameraPermissions()
            ChooserType.GALLERY, ChooserType.NOTHING -> true
        }
    }

    /**
     * Suspends until the sheet yields a choice: each button dismisses the dialog and completes the
     * deferred with its type, and a cancel completes it with NOTHING.
     */
    private suspend fun showChooserSheet(showData: AttachmentsShowData): ChooserType {
        // complete has no effect once the deferred is completed, so only the first outcome counts.
        val result = CompletableDeferred<ChooserType>()
        val popup = selectionUiProvider.get()
        val dialog = BottomSheetDialog(activity, R.style.Messaging_Theme_BottomSheetDialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(DialogInterface.OnCancelListener { dlg -> cancelChooser(result, dlg) })
        dialog.setContentView(popup.root)
        popup.takePhotoButton.onClick {
            dialog.dismiss()
            result.complete(ChooserType.PHOTO)
        }
        // Video capture is offered only for ALL; with IMAGES the button is hidden and VIDEO cannot
        // be chosen.
        if (showData.fileTypes == AttachmentsFileTypes.ALL) {
            popup.captureVideoButton.visibility = View.VISIBLE
            popup.captureVideoButton.onClick {
                dialog.dismiss()
                result.complete(ChooserType.VIDEO)
            }
        } else {
            popup.captureVideoButton.visibility = View.GONE
        }
        popup.openGalleryButton.onClick {
            dialog.dismiss()
            result.complete(ChooserType.GALLERY)
        }
        popup.cancelButton.onClick {
            dialog.dismiss()
            result.complete(ChooserType.NOTHING)
        }
        dialog.show()
        return result.await()
    }

    /**
     * Maps a cancel of the sheet to NOTHING so the awaiting coroutine resumes.
     */
    private fun cancelChooser(
        result: CompletableDeferred<ChooserType>,
        dialog: DialogInterface?
    ) {
        result.complete(ChooserType.NOTHING)
    }

    override fun launch(
        showData: AttachmentsShowData,
        startActivityForResult: (Intent, Int) -> Unit
    ) {
        // The coroutine lives in the activity's scope so the flow can suspend on the sheet and
        // permission prompts; launch itself returns at once.
        coroutineScopes.getScopeForActivity(activity).launch {
            val chosenType = showChooserSheet(showData)
            // A refused permission ends the flow with no message from this method.
            if (!checkPermissionsForType(chosenType)) {
                return@launch
            }

            // Only PHOTO gets an EXTRA_OUTPUT; VIDEO and GALLERY rely on the data URI in the
            // result. A null from buildIntentSafely hits the elvis and ends the flow just like
            // NOTHING.
            val intent = when (chosenType) {
                ChooserType.PHOTO ->
                    buildIntentSafely(
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                        chosenType
                    )
                ChooserType.VIDEO -> Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                ChooserType.GALLERY -> Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                ChooserType.NOTHING -> return@launch
            } ?: return@launch

            // A missing handler app or a security denial is logged and shown as a toast instead of
            // propagating.
            try {
                startActivityForResult(intent, REQUEST_ATTACHMENTS)
            } catch (error: ActivityNotFoundException) {
                Logger2.error(TAG, "Unexpected ActivityNotFoundException", error)
                Toast.makeText(activity, R.string.no_app_found_error, Toast.LENGTH_LONG).show()
            } catch (error: SecurityException) {
                Logger2.error(TAG, "Unexpected SecurityException", error)
                Toast.makeText(activity, R.string.loading_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): AttachmentsResult {
        // Results for other request codes or non-OK results are skipped. A cancelled photo capture
        // deletes the inserted row and clears outputUri.
        if (requestCode != REQUEST_ATTACHMENTS) {
            return AttachmentsResult.Skipped
        }

        if (resultCode != Activity.RESULT_OK) {
            outputUri?.let { activity.contentResolver.delete(it, null, null) }
            outputUri = null
            return AttachmentsResult.Skipped
        }

        var mimeType: String?
        // The returned data URI takes priority. The stored capture URI is used only when it is
        // absent, and it is consumed either way so it is not reused or deleted later.
        val capturedUri = outputUri
        outputUri = null
        val uri: Uri = data?.data
            ?: // When we launch intent with explicit output intent, the caller may not provide
            // the data parameter
            (capturedUri ?: return AttachmentsResult.Skipped)

        // data maybe null when there was capture intent


        mimeType = ContentUriInfo.getMimeType(activity, uri)

        // Always returns a single, non-aux file built from the resolved URI and its looked-up MIME
        // type.
        return AttachmentsResult.Single(
            isAux = false,
            data = buildImageFileInfo(activity, uri, mimeType),
        )
    }

    companion object {
        private const val TAG = "SystemAttachmentsController"
        /**
         * Request code passed to startActivityForResult and checked in onActivityResult; results
         * with any other code are Skipped.
         */
        private const val REQUEST_ATTACHMENTS = 666
        /**
         * Request codes handed to ensurePermission for the camera and storage prompts.
         */
        private const val REQUEST_PERMISSION_CAMERA = 13
        private const val REQUEST_PERMISSION_WRITE_STORAGE = 42
    }
}
