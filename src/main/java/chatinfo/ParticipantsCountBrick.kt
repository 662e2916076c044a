/*
 * Shows a clickable participants row with a participant count for one chat request, and hides the
 * row until its first data arrives. When the brick is attached, it combines three flows: chat
 * info, the chat's backend config and the participant count. Each combined value sets the row's
 * label, its count text and its visibility. While attached, the brick also keeps a subscription
 * from ChatRequestHandler, and it clears that subscription on detach. Clicks are forwarded to a
 * listener that the host sets.
 */
package chatinfo

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.chat.flows.ChatInfoFlowUseCase
import icons.TextViewIcons
import app.ui.util.CloseableDelegate
import com.yandex.alicekit.core.Disposable
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setVisible
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ChatRequestHandler
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigProvider
import com.yandex.messaging.internal.entities.ChatBackendConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ParticipantsCountBrick @Inject constructor(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getParticipantsCountUseCase: ChatInfoFlowUseCase,
    private val getChatBackendConfigUseCase: BackendConfigProvider,
    private val participantsCountObservable: ChatRequestHandler
) : Brick() {

    private val view: View = inflate(activity, R.layout.msg_b_participants_count)
    private val participantsText: TextView

    private val participantsCountText: TextView

    /**
     * Stays null until setOnParticipantsClickListener is called, so a click before that does
     * nothing.
     */
    private var participantsClickListener: (() -> Unit)? = null

    private var participantsCountSubscription: Disposable? by CloseableDelegate()

    init {
        view.setOnClickListener {
            participantsClickListener?.invoke()
        }
        // The row is hidden until the combined flow first emits and decides its visibility.
        view.setVisible(false)
        participantsText = view.find<TextView>(R.id.channel_info_participants_text).apply {
            TextViewIcons.setIcon(this,
                R.drawable.msg_ic_participant_count
            )
        }
        participantsCountText = view.find(R.id.channel_info_participants_count)
    }

    override fun getView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        val chatInfoFlow = getChatInfoUseCase.observe(chatRequest)
        val participantsCountFlow = getParticipantsCountUseCase(chatRequest)
        // combine emits only after each of the three flows has emitted at least once, and then
        // again on every new value from any of them. The label switches to the channel title for
        // global chats.
        combine(
            chatInfoFlow,
            getChatBackendConfigUseCase(chatRequest),
            participantsCountFlow
        ) { info, config, count ->
            participantsText.setText(
                if (info.isGlobal)
                    R.string.channel_participants_screen_title
                else
                    R.string.chat_info_participants
            )
            ParticipantCountInfo.create(info, config, count)
        }
            .onEach {
                participantsCountText.text = it.participantCount.toString()
                getView().setVisible(it.itemVisible)
            }
            .launchIn(brickScope)

        // The Disposable is held through CloseableDelegate and is set to null in onBrickDetach.
        participantsCountSubscription = participantsCountObservable.subscribe()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        participantsCountSubscription = null
    }

    fun setOnParticipantsClickListener(listener: () -> Unit) {
        participantsClickListener = listener
    }

    private data class ParticipantCountInfo(
        val itemVisible: Boolean,
        val participantCount: Int
    ) {
        /**
         * Because && binds tighter than ||, visibility is (isAdmin || (!hidden && !global)) &&
         * !specialNamespace. For example, an admin of a global chat with hidden participants sees
         * the row. A non-admin of a non-global chat with hidden participants does not. Nobody sees
         * it in a special namespace.
         */
        companion object {
            // Admins always see the item; others only when participants are not hidden and the chat is not global.
            // Never shown for special namespaces.
            fun create(
                info: ChatInfo,
                config: ChatBackendConfig,
                participantCount: Int
            ) = ParticipantCountInfo(
                (info.isAdmin || !config.isParticipantsHidden && !info.isGlobal) && !info.isSpecialNamespace,
                participantCount
            )
        }
    }
}
