/*
 * Fills a chat header view from several independent flows started in onCreate and launched in
 * brickScope, so they all stop when that scope is cancelled. The participant count and the
 * organization count are combined into one members line. The description, title and avatar,
 * meeting flag and badges each update their own view. The persistent-chat flow decides whether the
 * members line or the online-status line is visible, and for thread-namespace chats it also
 * observes online status, which updates the status text and the avatar.
 */
package chatinfo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.bricks.BaseBrick
import app.chat.admins.ChatActionsSource
import app.chat.flows.ChatInfoFlowUseCase
import app.chat.requests.ChatFlowUseCase
import app.chat.requests.OnlineStatusUseCase
import app.factories.closeOnContextCancel
import app.meetings.chat.MeetingChatFlowUseCase
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.formatting.LastSeenDateFormatter
import com.yandex.messaging.formatting.MessageFormatter
import com.yandex.messaging.formatting.SpanCreator
import com.yandex.messaging.formatting.SpanFormatter
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.ChatDescriptionUseCase
import com.yandex.messaging.internal.ChatRequestHandler
import com.yandex.messaging.internal.authorized.chat.ChatOrganizationsCountUseCase
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class ChatHeaderPresenter @Inject constructor(
    override val ui: ChatHeaderBrick,
    private val activity: Activity,
    private val chatRequest: ExistingChatRequest,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val participantsCountObservable: ChatRequestHandler,
    private val getChatDescriptionUseCase: ChatDescriptionUseCase,
    private val getParticipantsCountUseCase: ChatInfoFlowUseCase,
    private val getOnlineStatusUseCase: OnlineStatusUseCase,
    private val getChatBadgesUseCase: ChatActionsSource,
    private val getPersistentChatUseCase: ChatFlowUseCase,
    private val lastSeenDateFormatter: LastSeenDateFormatter,
    private val spanFormatter: SpanFormatter,
    private val spanCreator: SpanCreator,
    private val hasMeetingInChatUseCase: MeetingChatFlowUseCase,
    private val getChatOrganizationsCountUseCase: ChatOrganizationsCountUseCase,
    textFormatterFactoryImpl: MessageFormatter,
) : BaseBrick() {

    /**
     * Created once from the injected factory and reused for every description update.
     */
    private val textFormatter: SpannableFormatter = textFormatterFactoryImpl.create()

    private fun setTitleAndAvatar(title: String, avatar: Drawable) {
        ui.chatName.text = title
        ui.avatarView.setImageDrawable(avatar)
    }

    private fun setDescription(description: String) {
        // An empty description hides the view with GONE so it takes no space. A non-empty one is
        // formatted and set as an editable buffer before applySpans runs on that view.
        if (description.isNotEmpty()) {
            ui.description.visibility = View.VISIBLE
            ui.description.setText(
                textFormatter.formatStrict(description),
                TextView.BufferType.EDITABLE
            )
            spanFormatter.applySpans(ui.description, spanCreator)
        } else {
            ui.description.visibility = View.GONE
        }
    }

    private fun setMembersText(participantsCount: Int, organizationsCount: Int) {
        // Group chat ids get the subscribers wording and all others get the members wording. The
        // count is passed both as the plural quantity and as the format argument.
        val membersTextId = if (ChatNamespaces.isGroupChatId(chatRequest.getChatId())) {
            R.plurals.channel_subscribers_plural
        } else {
            R.plurals.chat_members_plural
        }
        val membersString = activity.resources.getQuantityString(
            membersTextId, participantsCount, participantsCount
        )
        val organizationsString = activity.resources.getQuantityString(
            R.plurals.toolbar_num_organizations,
            organizationsCount,
            organizationsCount
        )
        // The organizations part is appended only when there is more than one organization, joined
        // by a spaced middle dot. For example, 12 participants and 3 organizations give the
        // members string, then " · ", then the organizations string, while 1 organization gives
        // only the members string. organizationsString is still computed when it is not used.
        val fullMembersString = if (organizationsCount > 1) {
            membersString + " " + '\u00B7' + " " + organizationsString
        } else {
            membersString
        }
        ui.participantCount.text = fullMembersString
    }

    // For chats showing an online status, keeps the status line and avatar in sync while re-emitting the same chat.
    private fun withAvatarUpdates(flow: Flow<PersistentChat>) =
        flow.transformLatest { chat ->
            if (!chat.isThreadNamespace) {
                // Non-thread chats are passed through once, with no status observation.
                emit(chat)
            } else {
                // Because of transformLatest, a new chat emission cancels the previous status
                // observation, so only the latest chat's status reaches the UI. Each status update
                // re-emits the same chat downstream.
                emitAll(getOnlineStatusUseCase.observe(chat).onEach {
                    ui.onlineStatus.text = lastSeenDateFormatter.format(ui.context, it.lastSeenMs)
                    ui.avatarView.setOnlineStatus(it.toViewData())
                }.map { chat })
            }
        }

    override fun onCreate() {
        super.onCreate()
        // combine emits only after both flows have produced a value, and then again on every
        // change of either one.
        combine(
            getParticipantsCountUseCase.observe(chatRequest),
            getChatOrganizationsCountUseCase.getChatCountFlow(chatRequest)
        ) { participantsCount, organizationsCount ->
            setMembersText(participantsCount, organizationsCount)
        }.launchIn(brickScope)

        getChatDescriptionUseCase.observe(chatRequest)
            .onEach(::setDescription)
            .launchIn(brickScope)

        chatViewDataProvider.observeDisplayData(chatRequest, R.dimen.avatar_size_48)
            .onEach { (chatName, avatar) ->
                setTitleAndAvatar(chatName, avatar)
            }
            .launchIn(brickScope)

        // The subscription is closed when brickScope is cancelled, so it lives as long as the
        // flows above.
        participantsCountObservable.subscribe().closeOnContextCancel(brickScope)

        // Visibility is toggled upstream of withAvatarUpdates, so it runs on every chat emission
        // before any status observation restarts.
        getPersistentChatUseCase.observe(chatRequest)
            .onEach { chat ->
                if (chat.isThreadNamespace) {
                    ui.participantCount.visibility = View.GONE
                    ui.onlineStatus.visibility = View.VISIBLE
                } else {
                    ui.participantCount.visibility = View.VISIBLE
                    ui.onlineStatus.visibility = View.GONE
                }
            }
            .let(::withAvatarUpdates)
            .launchIn(brickScope)

        hasMeetingInChatUseCase.observe(chatRequest)
            .onEach(ui.avatarView::setHasMeeting)
            .launchIn(brickScope)

        getChatBadgesUseCase.observe(chatRequest)
            .onEach {
                // firstOrNull and getOrNull give null when the list has fewer entries, and that
                // null is passed to setBadge for the matching slot.
                ui.badges.setBadge(it.firstOrNull())
                ui.secondBadges.setBadge(it.getOrNull(1))
            }
            .launchIn(brickScope)
    }
}
