/*
 * Shows a bottom sheet about a disk-space upload failure for one message's attachments, and lets
 * the user act on it. The constructor inflates the layout, looks up each view and wires the repeat
 * and cancel buttons. showError stores the chat request and message id that those handlers later
 * read. It fills the texts from a DiskSpaceError, shows the sheet at once and fills in file name
 * and size from a coroutine. hide dismisses the sheet, clears the stored id and cancels any load
 * still running.
 */
package diskspace

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.navigation3.Router
import app.factories.CoroutineDispatchers
import app.ui.util.ContentUriInfo
import views.onClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.R
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.extension.view.setVisible
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.pending.OutgoingAttachment
import upload.MessageAttachments
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import debug.Assertions

class AskDiskSpaceDialog @Inject constructor(
    private val activity: Activity,
    private val router: Router,
    private val dispatchers: CoroutineDispatchers,
    private val actions: ChatActions
) {
    /**
     * Each icon is loaded at most once per dialog, and only when first shown.
     */
    private val imageIconLazy = lazy { createImageDrawable() }

    private val fileIconLazy = lazy { createFileDrawable() }

    private val themeRes = R.style.Messaging_Theme_BottomSheetDialog
    private val dialog: BottomSheetDialog
    private val fileSizeFormatter: ByteSizeFormatter
    private val scope: CoroutineScope
    private val deleteButton: TextView
    private val repeatButton: View
    private val cancelButton: View
    private val fileNameView: TextView
    private val fileSizeView: TextView
    private val fileIconView: ImageView
    private val titleView: TextView
    private val textView: TextView
    var helpUrl: String? = null
        private set
    private var chatRequest: ChatRequest? = null

    init {
        dialog = BottomSheetDialog(activity, themeRes)
        dialog.setContentView(R.layout.msg_d_bottom_sheet_ask_disk_space)
        dialog.setCanceledOnTouchOutside(true)
        
        fileSizeFormatter = ByteSizeFormatter(activity)
        // The scope runs on the main context, so launched coroutines may touch views directly
        // after each IO switch returns.
        scope = CoroutineScope(dispatchers.mainContext())

        // Each lookup throws if the layout lacks the view, so a layout mismatch fails at
        // construction.
        deleteButton = dialog.findViewById(R.id.ask_disk_space_delete_btn)
            ?: throw IllegalStateException("view not found")
        repeatButton = dialog.findViewById(R.id.ask_disk_space_repeat_btn)
            ?: throw IllegalStateException("view not found")
        cancelButton = dialog.findViewById(R.id.ask_disk_space_cancel_btn)
            ?: throw IllegalStateException("view not found")
        fileNameView = dialog.findViewById(R.id.ask_disk_space_file_name)
            ?: throw IllegalStateException("view not found")
        fileSizeView = dialog.findViewById(R.id.ask_disk_space_file_size)
            ?: throw IllegalStateException("view not found")
        fileIconView = dialog.findViewById(R.id.ask_disk_space_file_icon)
            ?: throw IllegalStateException("view not found")
        titleView = dialog.findViewById(R.id.ask_disk_space_title)
            ?: throw IllegalStateException("view not found")
        textView = dialog.findViewById(R.id.ask_disk_space_text)
            ?: throw IllegalStateException("view not found")

        // Does nothing when no chatRequest has been stored; otherwise enqueues a pending remove
        // for the stored message id and closes the sheet.
        repeatButton.onClick {
            Assertions.assertNotNull(helpUrl)
            val chatRequest = chatRequest ?: return@onClick
            helpUrl?.let { actions.enqueuePendingRemove(chatRequest, LocalMessageRef.ofMessageId(it)) }
            hide()
        }

        // Enqueues a pending update for the same message id, but leaves the sheet open.
        cancelButton.onClick {
            Assertions.assertNotNull(helpUrl)
            val chatRequest = chatRequest ?: return@onClick
            helpUrl?.let { actions.enqueuePendingUpdate(chatRequest, LocalMessageRef.ofMessageId(it)) }
        }
    }

    private fun createFileDrawable() = activity.resources.getDrawable(R.drawable.msg_ic_file, activity.theme)

    private fun createImageDrawable() = activity.resources.getDrawable(R.drawable.msg_ic_image, activity.theme)

    private val fileDrawable get() = fileIconLazy.value
    private val imageDrawable get() = imageIconLazy.value

    /**
     * For a new attachment the name is read from the content URI on the IO dispatcher; on any
     * exception it falls back to the URI's last path segment, or to an empty string when it has
     * none.
     */
    private suspend fun loadFileName(attachment: OutgoingAttachment): String = when (attachment) {
        is OutgoingAttachment.NewAttachment -> withContext(dispatchers.io()) {
            val uri = Uri.parse(attachment.uri)
            try {
                ContentUriInfo.getFileName(activity, uri)
            } catch (e: Exception) {
                uri.lastPathSegment.orEmpty()
            }
        }
        is OutgoingAttachment.ExistingAttachment -> attachment.fileName
    }

    /**
     * A failed size query yields 0, so a multi-file total leaves that file out instead of failing
     * the whole load.
     */
    private suspend fun loadFileSize(attachment: OutgoingAttachment): Long = when (attachment) {
        is OutgoingAttachment.NewAttachment -> withContext(dispatchers.io()) {
            try {
                ContentUriInfo.getFileSize(activity, Uri.parse(attachment.uri))
            } catch (e: Exception) {
                0L
            }
        }
        is OutgoingAttachment.ExistingAttachment -> attachment.fileSize
    }

    /**
     * Clearing helpUrl makes later repeat or cancel taps skip their enqueue.
     */
    fun hide() {
        dialog.dismiss()
        helpUrl = null
        // Cancels only the scope's children: a load still running stops, and a later showError
        // launches again in the same scope.
        scope.coroutineContext.cancelChildren()
    }

    fun showError(chatRequest: ChatRequest, info: MessageAttachments, error: DiskSpaceError) {
        // Stored before the early returns, so even an ignored call changes which chat the buttons
        // act on.
        this.chatRequest = chatRequest
        val attachments = info.attachments
        if (attachments.isEmpty())
            return
        // While the sheet is visible, further errors are dropped and the current content stays.
        if (dialog.isShowing)
            return

        val deleteButtonText = error.buttonText(info)
        val helpUrl = error.helpUrl(info)

        titleView.text = activity.getString(error.titleRes(info))
        textView.text = activity.getString(error.textRes(info))
        // The button is hidden only when the error gives no label, which for the shown kinds is
        // UnhandledError alone.
        deleteButton.setVisible(deleteButtonText != null)
        deleteButtonText?.let {
            deleteButton.text = activity.getString(it)
            deleteButton.onClick {
                // Opens the local helpUrl from the error kind, not the field of the same name.
                router.openUrl(helpUrl)
            }
        }
        // The field receives the message id, which the repeat and cancel handlers turn into a
        // LocalMessageRef.
        this@AskDiskSpaceDialog.helpUrl = info.messageId
        fileIconView.setImageDrawable(if (info.isImage) imageDrawable else fileDrawable)
        scope.launch {
            // Cleared first so a previous error's name and size are not shown while loading.
            fileNameView.text = ""
            fileSizeView.text = ""
            when {
                attachments.size == 1 -> {
                    val attachment = attachments.first()
                    fileNameView.text = loadFileName(attachment)
                    fileSizeView.text = "(${fileSizeFormatter.formatSize(loadFileSize(attachment))})"
                }
    
                else                  -> {
                    // With two or more files the name shows a plural count and the size shows the
                    // summed sizes, loaded one after another; sizes 100 and 250 fold as 0+100+250
                    // = 350 before formatting.
                    fileNameView.text = activity.resources.getQuantityString(R.plurals.ask_disk_space_files_count, attachments.size,
                        attachments.size)
                    fileSizeView.text =
                        "(${fileSizeFormatter.formatSize(attachments.fold(0L) { l, att -> l + loadFileSize(att) })})"
                }
            }
        }
        // Shown before the coroutine finishes, so name and size appear once loading completes.
        dialog.show()
    }
}
