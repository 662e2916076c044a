/*
 * Builds the chat info screen from injected bricks, with setupChatInfo as the entry point that
 * does all the work. It first sets the title and search button text from the channel flag. It then
 * places each brick into its slot on ui and routes brick clicks to ChatInfoNavigator. Last, it
 * sets up the media browser button. The button opens through Router with a chat request built from
 * the chat id in ChatInfoArguments.
 */
package chatinfo

import analytics.NavigationSource
import android.view.View
import app.mediabrowser.MediaBrowserArgs
import app.navigation3.Router
import app.view.setSuspendClickListener
import app.view.setTextResource
import chat.factory.ChatOrganizationsCountBrick
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setHiddenQuietly
import javax.inject.Inject

class ChatInfoScreen @Inject constructor(
    private val ui: ChatInfoScreen2,
    private val chatInfoActions: ChatInfoNavigator,
    private val chatInfoHeaderBrick: ChatHeaderPresenter,
    private val chatInfoNotificationsBrick: NotificationsBrick,
    private val chatInfoEditButtonBrick: EditChatBrick,
    private val chatInfoInviteLinkBrick: InviteLinkBrick,
    private val chatInfoReportBrick: ChatReportBrick,
    private val chatInfoExitBrick: ExitChatBrick,
    private val participantsCountBrick: ParticipantsCountBrick,
    private val organizationsCountBrick: ChatOrganizationsCountBrick,
    private val starredListButtonBrick: StarredMessagesBrick,
    private val updateChatOrganizationBrick: UpdateOrganizationBrick,
    private val additionalChatInfoBrick: OwnerOrganizationBrick,
    private val router: Router,
    private val chatInfoArguments: ChatInfoArguments,
) {
    /**
     * Each of the eleven bricks goes into its own fixed slot of the screen, and the inserts do not
     * depend on one another.
     */
    private fun bindBricks(screen: ChatInfoScreen2) {
        with(screen) {
            headerSlot.insert(chatInfoHeaderBrick)
            notificationsSlot.insert(chatInfoNotificationsBrick)
            editSlot.insert(chatInfoEditButtonBrick)
            inviteLinkSlot.insert(chatInfoInviteLinkBrick)
            participantsButtonSlot.insert(participantsCountBrick)
            organizationsListSlot.insert(organizationsCountBrick)
            reportSlot.insert(chatInfoReportBrick)
            exitSlot.insert(chatInfoExitBrick)
            starredListSlot.insert(starredListButtonBrick)
            updateOrganizationSlot.insert(updateChatOrganizationBrick)
            additionalSlot.insert(additionalChatInfoBrick)
        }
    }

    /**
     * Only five bricks get callbacks, and each lambda forwards to a single ChatInfoNavigator
     * method. For example, a tap on the exit brick calls openInviteScreen and the edit brick calls
     * openSearchHistory.
     */
    private fun subscribeBricks() {
        chatInfoExitBrick.setListener {
            chatInfoActions.openInviteScreen()
        }
        participantsCountBrick.setOnParticipantsClickListener {
            chatInfoActions.onParticipantsButtonTapped()
        }
        organizationsCountBrick.setOnClickAction {
            chatInfoActions.onChatOrganizationsListTapped()
        }
        chatInfoEditButtonBrick.setListener {
            chatInfoActions.openSearchHistory()
        }
        starredListButtonBrick.setOnClickCallback {
            chatInfoActions.onStarredList()
        }
    }

    /**
     * Calls setHiddenQuietly on the media browser view. It then registers a click handler that
     * opens the media browser with NavigationSource.ChatInfo and a ChatRequest mapped from the
     * argument chat id.
     */
    private fun sendChatInfoOpened() = with(ui) {
        mediaBrowser.setHiddenQuietly()
        mediaBrowser.setSuspendClickListener {
            router.openMediaBrowser(
                MediaBrowserArgs(
                    source = NavigationSource.ChatInfo,
                    chatRequest = ChatIdMapper.fromChatId(chatInfoArguments.chatId)
                )
            )
        }
    }

    /**
     * isChannel picks the channel or chat string for both the title and the search button. Slots
     * are filled by bindBricks before subscribeBricks attaches listeners to the same brick
     * instances.
     */
    fun setupChatInfo(isChannel: Boolean, openChatWithSearch: () -> Unit): Unit = with(ui) {
        title.setTextResource(if(isChannel) R.string.channel_info_title else R.string.chat_info_title)
        findInHistoryButton.apply {
            // The search button is made visible whatever the isChannel value, and its clicks run
            // the openChatWithSearch lambda passed by the caller.
            visibility = View.VISIBLE
            setTextResource(
                if (isChannel) R.string.messaging_channel_search_menu_item
                else R.string.messaging_chat_search_menu_item
            )
            setSuspendClickListener { openChatWithSearch() }
        }
        bindBricks(this)
        subscribeBricks()
        sendChatInfoOpened()
    }
}
