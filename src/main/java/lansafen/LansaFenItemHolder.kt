/*
 * Shows one file entry as a row with its title, author, size and a progress icon, and wires up its
 * tap, long-press and menu-button actions. bind stores the chat info and works out canManage
 * before super.bind hands the item to the brick. The brick's onCreate then fills the views, binds
 * the CacheTransaction presenter and sets the click listeners. onDestroy undoes all three. The
 * presenter's isCached and isAnimating flags decide which action a tap or a menu entry runs. Menu
 * entries are built as DialogAction factories and shown through the dialog menu held in the Lazy.
 */
package lansafen

import app.activity.MediaViewerLauncher
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.attachments3.FileSupportChecker
import app.chat.requests2.ChatRequestActions
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.internal.AttachmentAccessChecker
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.net.file.FileCacheManager
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.toUnreadCounterState
import com.yandex.messaging.internal.view.timeline.CacheTransaction
import com.yandex.messaging.internal.view.timeline.ChatLinkOpener
import com.yandex.messaging.internal.view.timeline.FileViewData
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.ui.sharing.SharingData
import dagger.Lazy
import app.chat.files.FileIconResolver
import app.imageloader.mediaFileExtension
import app.mediabrowser.MediaBrowserNavigator
import app.mediabrowser.MessageDialogMenu
import app.mediabrowser.MessageDialogMenu.MenuAction
import app.popup.MessagePopup.Appearance
import app.popup.MessagePopup.DialogAction
import theme.ThemeColors
import app.ui.util.ViewInflater
import util.Assertions
import app.view.ViewUtils

internal class LansaFenItemHolder(
    parent: ViewGroup,
    fileIcons: FileIconResolver,
    cacheManager: FileCacheManager,
    fileProgressObservable: FileProgressObservable,
    private val dialogMenu: Lazy<*>,
    private val chatActions: ChatRequestActions,
    private val fileOpenHelper: ChatLinkOpener,
    private val navigator: MediaBrowserNavigator,
    private val chatRequest: ExistingChatRequest,
    private val imageManager: Lazy<*>,
    private val fileClickHandler: MediaViewerLauncher,
    private val mediaViewerManager: FileSupportChecker,
    private val fileOpenChecker: AttachmentAccessChecker
) : ViewHolderBrick(ViewInflater.inflate(parent, AppResources.layout.msg_vh_files_browser_item)) {
    /**
     * Set in bind before super.bind, so onCreate and the menu checks read the chat info for the
     * current item.
     */
    private var chatInfo: ChatInfo? = null
    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    private val titleView = itemView.findViewById<TextView>(AppResources.ViewIds.files_browser_item_title)!!
    private val imageView = itemView.findViewById<ImageView>(AppResources.ViewIds.files_browser_item_image)!!
    private val sizeView = itemView.findViewById<TextView>(AppResources.ViewIds.files_browser_item_size)!!
    private val authorView = itemView.findViewById<TextView>(AppResources.ViewIds.files_browser_item_author)!!
    private val menuButton = itemView.findViewById<ImageButton>(AppResources.ViewIds.files_browser_item_menu_button)!!
    /**
     * Starts as true, but bind recomputes it on every bind.
     */
    private var canManage = true
    /**
     * Filled in onCreate from extra and cleared in onDestroy, so the menu and open paths must
     * handle null.
     */
    private var item: LansaFenItem? = null
    /**
     * Draws the file icon into imageView and the size or progress into sizeView. Both colours are
     * resolved once, when the holder is built.
     */
    private val progressPresenter = CacheTransaction(
        itemView.context,
        imageView,
        sizeView,
        fileProgressObservable,
        cacheManager,
        fileIcons,
        FileIconResolver.getBlankIconRes(),
        startIconRes = AppResources.drawable.msg_ic_files_browser_download_indicator,
        animationRes = AppResources.drawable.msg_anim_loading_other,
        accentColor = ThemeColors.resolveColor(itemView.context, R.attr.messagingCommonAccentTextColor),
        defaultColor = ThemeColors.resolveColor(itemView.context, R.attr.messagingCommonTextSecondaryColor),
        imageManagerProvider = imageManager
    )

    init {
        // Returning true consumes the long press, so no plain click fires after it.
        itemView.setOnLongClickListener {
            showContextMenu()
            true
        }
    }

    /**
     * Reached only from a tap while the presenter is animating. It passes the id to cancelFile.
     */
    private fun performChatAction(fileId: String) {
        chatActions.cancelFile(fileId)
    }

    /**
     * Returns null when fileId, fileName or size is missing; for example, a message with a null
     * size gets no forward action. The chat id is read when the menu is built, not when the action
     * runs.
     */
    private fun createForwardMenuItem(browserItem: LansaFenItem): DialogAction? {
        val fileId = browserItem.messageData.fileId
        val fileName = browserItem.messageData.fileName
        val size = browserItem.messageData.size
        return if (fileId != null && fileName != null && size != null) {
            val chatId = chatRequest.getChatId()
            DialogAction(
                AppResources.drawable.msg_ic_arrow_to_forward,
                titleRes = AppResources.string.messenger_forward_file
            ) {
                navigator.shareFile(
                    SharingData.SharingFileData(chatId, fileId, fileName, size)
                )
            }
        } else null
    }

    /**
     * The open entry goes through openMediaViewerFromBrowser, so its fallback is openFile.
     */
    private fun createOpenMenuItem(fileId: String, fileName: String): DialogAction {
        return DialogAction(
            AppResources.drawable.msg_ic_file,
            R.attr.messagingCommonIconsPrimaryColor,
            AppResources.string.menu_open_file
        ) { openMediaViewerFromBrowser(fileId, fileName) }
    }

    private fun openFile(fileId: String, fileName: String) {
        fileOpenHelper.openUri(fileId, fileName)
    }

    /**
     * The arguments are passed name first, to match the parameter order of saveFileInChat.
     */
    private fun createSaveMenuItem(fileId: String, fileName: String): DialogAction {
        return DialogAction(
            AppResources.drawable.msg_ic_download,
            R.attr.messagingCommonIconsPrimaryColor,
            AppResources.string.menu_save
        ) { saveFileInChat(fileName, fileId) }
    }

    private fun showContextMenu() {
        // The assertion flags a missing item, but the code then just returns. A null fileId or
        // fileName also returns quietly, and no menu is shown.
        Assertions.assertNotNull(item)
        val currentItem = item ?: return
        val fileId = currentItem.messageData.fileId ?: return
        val fileName: String = currentItem.messageData.fileName ?: return
        val extension: String? = currentItem.messageData.mediaFileExtension()
        val fileSource = currentItem.messageData.fileSource
        // Save is offered only when the file is neither cached nor loading and the user can manage
        // files. A file that is still downloading therefore shows no Save entry.
        val canSave = !progressPresenter.isCached && !progressPresenter.isAnimating && canManage
        val canOpen = fileOpenChecker.canOpenAttachment(chatInfo, FileViewData(fileId, fileName, extension, fileSource))
        // Entries appear in this order: jump, forward, save, open. The list is shown by the dialog
        // menu from the Lazy holder, cast to MessageDialogMenu, with the title truncated in the
        // middle.
        val list = buildList<MenuAction> {
            add(MenuAction.JumpToMessageAction)
            add(MenuAction.CustomAction { createForwardMenuItem(currentItem) })
            if (canSave) {
                add(MenuAction.CustomAction { createSaveMenuItem(fileId, fileName) })
            }
            if (canOpen) {
                add(MenuAction.CustomAction { createOpenMenuItem(fileId, fileName) })
            }
        }
        (dialogMenu.get() as MessageDialogMenu).show(
            fileName,
            currentItem,
            list,
            Appearance(TextUtils.TruncateAt.MIDDLE)
        )
    }

    /**
     * With a bound item, this launches the media viewer and passes openFile as its fallback.
     * Without one, it goes straight to openFile.
     */
    private fun openMediaViewerFromBrowser(fileId: String, fileName: String) {
        val item = item
        if (item != null) {
            fileClickHandler.open(
                item.messageRef,
                chatInfo,
                fileId,
                fileName,
                item.messageData.mediaFileExtension(),
                item.messageData.fileSource,
                MediaViewerMessageActions(
                    false,
                    true,
                    false,
                    false,
                    true
                ),
                { openFile(fileId, fileName) },
                MessengerRequestCode.MEDIA_VIEWER_FROM_MEDIABROWSER,
                item.messageData.size
            )
        } else {
            openFile(
                fileId,
                fileName
            )
        }
    }

    /**
     * Same call and request code as openMediaViewerFromBrowser. Here the fallback is
     * openFileInChat, which also starts the loading animation.
     */
    private fun openMediaViewerFromChat(fileId: String, fileName: String) {
        val item = item
        if (item != null) {
            fileClickHandler.open(
                item.messageRef,
                chatInfo,
                fileId,
                fileName,
                item.messageData.mediaFileExtension(),
                item.messageData.fileSource,
                MediaViewerMessageActions(
                    false,
                    true,
                    false,
                    false,
                    true
                ),
                { openFileInChat(fileId, fileName) },
                MessengerRequestCode.MEDIA_VIEWER_FROM_MEDIABROWSER,
                item.messageData.size
            )
        } else {
            openFileInChat(
                fileId,
                fileName
            )
        }
    }

    /**
     * Starts the animated icon before calling renameFile. A second tap then sees isAnimating and
     * goes to performChatAction instead.
     */
    private fun openFileInChat(fileId: String, fileName: String) {
        progressPresenter.showAnimatedIcon()
        chatActions.renameFile(
            fileId,
            fileName
        )
    }

    /**
     * Starts the same animation, so the row counts as busy and Save disappears from the menu until
     * the presenter changes state.
     */
    private fun saveFileInChat(fileName: String, fileId: String) {
        progressPresenter.showAnimatedIcon()
        chatActions.sendFile(
            fileName,
            fileId,
            false
        )
    }

    /**
     * canManage is true only when chatInfo is non-null, toUnreadCounterState returns non-null and
     * canManageFiles is true; a null at any step gives false. Both fields must be set before
     * super.bind, because onCreate reads them.
     */
    fun bind(key: Long, item: LansaFenItem, chatInfo: ChatInfo?) {
        this.chatInfo = chatInfo
        this.canManage = chatInfo != null && chatInfo.toUnreadCounterState()?.canManageFiles() == true
        super.bind(key, item)
    }

    /**
     * Uses plain equals, so two structurally equal items count as the same data.
     */
    override fun isSameData(first: Any?, second: Any?): Boolean {
        return first == second
    }

    override fun onCreate() {
        super.onCreate()
        // Throws ClassCastException if the brick's extra is not a LansaFenItem.
        val boundItem = (extra as LansaFenItem).also { item = it }
        titleView.text = boundItem.messageData.fileName
        authorView.text = boundItem.authorName
        // item was just set to boundItem, so the safe calls here always reach the item's data.
        val canShowPreview = mediaViewerManager.canShowFilePreview(
            chatInfo,
            item?.messageData?.mediaFileExtension(),
            item?.messageData?.fileSource
        )
        val canOpen = mediaViewerManager.canOpenFile(
            chatInfo,
            item?.messageData?.mediaFileExtension(),
            item?.messageData?.fileSource
        )
        // Progress starts at 0 and runs to the message's size. The permission and preview flags
        // decide which icon and states the presenter shows.
        progressPresenter.bind(
            boundItem.messageRef.messageId,
            boundItem.messageData,
            0,
            boundItem.messageData.size,
            canManage,
            canShowPreview,
            canOpen
        )
        // Without a fileId, the text is still filled in but no click listener is attached. The
        // listeners from the previous bind were already removed in onDestroy.
        val fileId = boundItem.messageData.fileId ?: return
        val fileName = boundItem.messageData.fileName
        // If the file has no name, the id is used as the display name.
        val displayName = fileName ?: fileId
        // Cancels a running download, opens a cached file or starts loading it.
        itemView.setOnClickListener {
            // When the user cannot manage files, the tap is ignored.
            if (canManage) {
                if (progressPresenter.isAnimating) {
                    performChatAction(fileId)
                } else if (progressPresenter.isCached) {
                    openMediaViewerFromBrowser(fileId, displayName)
                } else {
                    openMediaViewerFromChat(fileId, displayName)
                }
            }
        }
        // The menu button opens the same menu as a long press.
        menuButton.setOnClickListener { showContextMenu() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing item makes any later menu or viewer call take its null branch.
        item = null
        progressPresenter.unbind()
        // Removing the listeners stops a recycled view from keeping lambdas that hold the old file
        // id.
        ViewUtils.removeClickListeners(itemView)
        ViewUtils.removeClickListeners(menuButton)
    }
}
