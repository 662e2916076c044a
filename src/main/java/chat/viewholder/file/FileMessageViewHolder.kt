/*
 * Shared base for timeline rows that show a file message, with its name, an action button, and a
 * CacheTransaction that draws the icon, the size and the transfer state. bind fills the name and
 * binds the controller with the message id and file data, then subscribes to progress for the file
 * id and binds the attachments. unbind undoes these steps in the reverse direction. setChatInfo
 * works out downloadAllowed from the chat rights and passes permissions to the controller. Button
 * clicks go through onContentClick, which picks retry, cancel, open or download from that flag and
 * the controller's state.
 */
package chat.viewholder.file

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import chatrights.ChatRights as ChatRights2
import app.chat.files.FileIconResolver
import app.chat.requests2.ChatRequestActions
import app.imageloader.ExperimentFlags
import app.subscription.Subscription2
import com.yandex.alicekit.core.views.ViewStubVisibleView
import com.yandex.alicekit.core.views.VisibleView
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.CacheTransaction
import com.yandex.messaging.internal.view.timeline.ChatTimeline
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.TimelineMessageHolder
import com.yandex.messaging.internal.view.timeline.TimelineRequestController
import com.yandex.messaging.internal.view.timeline.TimelineRequestController.DefaultTimelineRequestController
import com.yandex.messaging.ui.timeline.MessageRefSource

/**
 * Registers itself as the FileProgressObservable listener in subscribeToFile. Status callbacks are
 * handled by the incoming and outgoing subclasses.
 */
abstract class FileMessageViewHolder(
    outgoing: Boolean,
    itemView: View,
    dependencies: TimelineDependencies,
    secondaryColor: Int,
    loadingDrawableRes: Int,
    downloadIndicatorRes: Int
) : TimelineMessageHolder(outgoing, itemView, dependencies), FileProgressObservable.Listener,
    MessageRefSource {

    /**
     * The same observable is also handed to fileController. Here it is used only to subscribe this
     * holder per file id.
     */
    private val fileProgressObservable = dependencies.fileProgressObservable()

    protected val fileNameView: TextView = itemView.findViewById<TextView>(R.id.dialog_file_name)!!
    protected val thumbnailView: VisibleView =
        ViewStubVisibleView(itemView, R.id.forwarded_message, R.id.forwarded_message)
    /**
     * Clicks do nothing until setChatInfo has set downloadAllowed to true.
     */
    protected val actionButton: ImageButton = itemView.findViewById<ImageButton>(R.id.dialog_file_button)!!.apply {
        setOnClickListener { onContentClick() }
    }
    /**
     * Built in init over the same button view as actionButton (both are R.id.dialog_file_button)
     * and over the size text. It owns the icon, the size and the progress display.
     */
    val fileController: CacheTransaction
    /**
     * Set by subscribeToFile; unbind closes it and clears it.
     */
    private var fileSubscription: Subscription2? = null

    private val partsDescriptor: DefaultTimelineRequestController

    /**
     * Starts false and changes only in setChatInfo, and only for file messages. It gates clicks,
     * sharing, forwarding and the preview permission.
     */
    private var downloadAllowed = false

    private val dependencies5 = dependencies

    /**
     * Read once at construction. When it is false the controller gets 0 for its extra icon.
     */
    private val isYandexDisk = ExperimentFlags.isYandexDiskEnabled(dependencies.experimentConfig())

    init {
        val context = itemView.context
        fileController = CacheTransaction(
            context,
            itemView.findViewById<ImageView>(R.id.dialog_file_button)!!,
            itemView.findViewById<TextView>(R.id.dialog_file_size)!!,
            dependencies.fileProgressObservable(),
            dependencies.fileLoader(),
            dependencies.fileIconResolver(),
            FileIconResolver.getBlankIconRes(),
            if (isYandexDisk) R.drawable.msg_ic_yadisk else 0,
            downloadIndicatorRes,
            loadingDrawableRes,
            secondaryColor,
            imageManagerProvider = imageManagerProvider
        )

        // Exposed to the timeline through statusPresenter.
        partsDescriptor = DefaultTimelineRequestController(dependencies, getScope())
    }

    private fun bindFileName(data: FileMessageData) {
        fileNameView.text = data.fileName
    }

    /**
     * The policy's canOpenFile answer is passed as the second flag of setPermissions.
     */
    private fun canForwardFile(): Boolean =
        dependencies5.fileAccessPolicy().canOpenFile(getChatInfo(), getMediaFileData()?.fileExtension, getMediaFileData()?.fileSource)

    /**
     * Returns the allowsFileViewer result for the chat's rights flags, or true when there is no
     * chat info. setChatInfo stores the result in downloadAllowed.
     */
    private fun isChatUnavailable(): Boolean =
        getChatInfo()?.let { ChatRights2.fromFlags(it.rights).allowsFileViewer() } ?: true

    /**
     * Reached only while the controller is animating. It cancels the transfer for a non-empty file
     * id and does nothing without one.
     */
    private fun copyCaption() {
        val fileId = getMediaFileData()?.fileId ?: return
        if (!fileId.isNullOrEmpty()) requestActions().cancelFile(fileId)
    }

    /**
     * Needs both the file data and a message ref. The callback passed to onMessageAction switches
     * the controller to its animated icon.
     */
    private fun startDownload() {
        val data = getMediaFileData() ?: return
        val ref = createMessageRef() ?: return
        getChatActions().onMessageAction(getLocalMessageRef2(), getChatInfo(), data, ref) { fileController.showAnimatedIcon() }
    }

    private fun requestActions(): ChatRequestActions = chatDependencies.chatActions

    private fun chatTimeline(): ChatTimeline = chatDependencies.viewsRefresher


    /**
     * A null or empty id creates no subscription, so no progress is delivered for that row.
     */
    private fun subscribeToFile(fileId: String?) {
        if (!fileId.isNullOrEmpty()) {
            fileSubscription = fileProgressObservable.subscribe(fileId, this)
        }
    }

    /**
     * Checks run in a fixed order. With no file id the local message is retried, then an animating
     * controller cancels, then a cached file opens, and otherwise the download starts. For
     * example, a cached file that is not animating opens.
     */
    private fun onContentClick() {
        if (!downloadAllowed) return

        val data = getMediaFileData()
        if (data?.fileId == null) {
            localMessageRef?.let { getChatActions()?.onRetryMessage(it) }
            return
        }
        if (fileController.isAnimating) {
            copyCaption()
        } else if (fileController.isCached) {
            openFile()
        } else {
            startDownload()
        }
    }

    private fun openFile() {
        val data = getMediaFileData() ?: return
        val ref = createMessageRef() ?: return
        getChatActions().onMessageTap(getLocalMessageRef2(), getChatInfo(), data, ref)
    }

    /**
     * Both the policy's preview check and downloadAllowed must hold. bind also uses this to decide
     * showPreview.
     */
    private fun canDownloadFile(): Boolean {
        return dependencies5.fileAccessPolicy()
            .canShowFilePreview(getChatInfo(), getMediaFileData()?.fileExtension, getMediaFileData()?.fileSource)
                && downloadAllowed
    }

    /**
     * Swiping is allowed only when the attachments are decorated.
     */
    override fun isSwipeable(): Boolean = attachmentsController.isDecorated()

    /**
     * Runs only when the bound data is a FileMessageData. setEnabled is called only when the
     * enabled state actually changes.
     */
    override fun setChatInfo(chatInfo: ChatInfo) {
        super.setChatInfo(chatInfo)

        (messageData as? FileMessageData)?.let {
            downloadAllowed = isChatUnavailable()
            fileController.setPermissions(canDownloadFile(), canForwardFile())

            if (fileController.isEnabled() != downloadAllowed) {
                fileController.setEnabled(downloadAllowed, it)
            }
        }
    }

    /**
     * The cast throws if the cursor row holds anything other than FileMessageData.
     */
    override fun bind(cursor: MessageCursor, args: MessageState) {
        super.bind(cursor, args)

        val data = cursor.messageData() as FileMessageData
        bindFileName(data)

        // An upload is followed by the message id until the file has its own id.
        fileController.bind(
            sendFileId = cursor.messageId(),
            fileData = data,
            style = R.style.TextAppearance_AppCompat_Caption,
            fileSize = data.size,
            isOutgoing = isOutgoing(),
            showPreview = canDownloadFile(),
            finished = data.fileId != null
        )
        // The subscription key here is the file id.
        subscribeToFile(data.fileId)
        // Attachments are bound after the file controller and subscription.
        attachmentsController.bind(getUiConfig(), cursor, getChatActions())
    }

    /**
     * Reads the name back from fileNameView and uses the generic file label when it is blank.
     */
    override fun bindSenderName(showSender: Boolean, senderName: String?) {
        val fileName = fileNameView.text?.toString().orEmpty().ifEmpty {
            itemView.context.getString(R.string.messenger_message_with_file)
        }

        fileNameView.contentDescription = buildAccessibilityLabel(fileName, showSender, senderName)
    }

    /**
     * Unbinds the controller so it stops showing transfer state under the error icon.
     */
    override fun onErrorIconBinding() {
        super.onErrorIconBinding()
        fileController.unbind()
    }

    /**
     * Sharing needs a non-empty file id, a non-empty filename and downloadAllowed.
     */
    override fun canShareFile(): Boolean = !getMediaFileData()?.fileId.isNullOrEmpty()
            && !getMediaFileData()?.filename.isNullOrEmpty()
            && downloadAllowed

    /**
     * Forwarding additionally requires downloadAllowed.
     */
    override fun canForward() =
        downloadAllowed && super.canForward()

    override fun hasCustomTail() = true

    /**
     * Releases the attachments, closes the progress subscription and clears the controller's
     * binding.
     */
    override fun unbind() {
        super.unbind()
        attachmentsController.release()
        fileSubscription?.close()
        fileSubscription = null
        fileController.unbind()
    }

    override fun createChatRequest() = chatTimeline()

    /**
     * Serves the requests controller created in init.
     */
    override val statusPresenter: TimelineRequestController get() = partsDescriptor

    override fun onProgress(progress: Long, total: Long) {}

}
