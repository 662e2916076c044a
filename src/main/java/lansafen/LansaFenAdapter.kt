/*
 * Backs the Files tab list by creating LansaFenItemHolder rows and binding each LansaFenItem to
 * one, together with the chat info known at bind time. The collaborators injected into the
 * constructor are passed unchanged to every holder this adapter creates. The adapter's own state
 * is only the latest ChatInfo. setChatInfo replaces that value and forces a rebind of all rows so
 * that each holder receives it.
 */
package lansafen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.MediaViewerLauncher
import app.attachments3.FileSupportChecker
import app.chat.files.FileIconResolver
import app.chat.requests2.ChatRequestActions
import app.common.DateFormatter
import app.mediabrowser.MediaBrowserAdapter
import app.mediabrowser.MediaBrowserNavigator
import app.mediabrowser.MessageDialogMenu
import com.yandex.images.ImageManager
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.AttachmentAccessChecker
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.net.file.FileCacheManager
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.view.timeline.ChatLinkOpener
import javax.inject.Inject

/**
 * dialogMenu and imageManager stay wrapped in dagger.Lazy, so a holder receives a provider and the
 * instance is only created on its first get().
 */
internal class LansaFenAdapter @Inject constructor(
    private val fileProgressObservable: FileProgressObservable,
    private val cacheManager: FileCacheManager,
    private val fileIcons: FileIconResolver,
    private val chatActions: ChatRequestActions,
    private val fileOpenHelper: ChatLinkOpener,
    private val dialogMenu: dagger.Lazy<MessageDialogMenu>,
    private val navigator: MediaBrowserNavigator,
    private val chatRequest: ExistingChatRequest,
    private val imageManager: dagger.Lazy<ImageManager>,
    private val fileClickHandler: MediaViewerLauncher,
    private val mediaViewerManager: FileSupportChecker,
    private val fileOpenChecker: AttachmentAccessChecker,
    dateFormatter: DateFormatter,
) : MediaBrowserAdapter(dateFormatter) {

    /**
     * Stays null until setChatInfo is called, so rows bound before then receive null chat info.
     */
    private var chatInfo: ChatInfo? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LansaFenItemHolder(
            parent = parent,
            fileIcons = fileIcons,
            cacheManager = cacheManager,
            fileProgressObservable = fileProgressObservable,
            dialogMenu = dialogMenu,
            chatActions = chatActions,
            fileOpenHelper = fileOpenHelper,
            navigator = navigator,
            chatRequest = chatRequest,
            imageManager = imageManager,
            fileClickHandler = fileClickHandler,
            mediaViewerManager = mediaViewerManager,
            fileOpenChecker = fileOpenChecker
        )
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only LansaFenItem rows reach this method; any other item type fails the check and
        // throws IllegalStateException instead of binding wrong data.
        check(item is LansaFenItem)
        // The holder must be one built by createItemViewHolder; any other holder type throws
        // IllegalStateException here.
        check(holder is LansaFenItemHolder)
        // The first argument is item.key, which LansaFenItem takes from messageRef.timestamp.
        holder.bind(item.key, item, chatInfo)
    }

    fun setChatInfo(chatInfo: ChatInfo?) {
        // Comparison uses equals, so passing an equal ChatInfo skips the full rebind; a different
        // value, including a switch to or from null, redraws every row because every row is bound
        // with it.
        if (this.chatInfo != chatInfo) {
            this.chatInfo = chatInfo
            notifyDataSetChanged()
        }
    }
}
