/*
 * Produces a flow of a chat's display name and avatar. It watches the chat's personal-access flag.
 * On each value it switches either to one fixed saved-messages name and icon built from app
 * resources or to the general display-data flow for the request.
 */
package com.yandex.messaging.internal.displayname

import android.app.Activity
import app.chat.flows.ChatDisplayData
import app.chat.flows.ChatPersonalAccessUseCase
import app.chat.flows.DisplayNameFlowUseCase
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import app.imageloader.DrawableLoader
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ChatDisplayNameFlowProvider @Inject constructor(
    private val activity: Activity,
    private val getChatDisplayDataUseCase: DisplayNameFlowUseCase,
    private val isSavedMessagesUseCase: ChatPersonalAccessUseCase
) {

    fun observeDisplayData(chatRequest: ChatRequest, squarePlaceholderSize: Int) =
        isSavedMessagesUseCase.observe(chatRequest).flatMapLatest {
            // Both a false flag and a null flag take the general branch.
            if (it == true) {
                flowOf(
                    ChatDisplayData(
                        chatName = activity.getString(R.string.messaging_saved_messages_chat),
                        avatar = DrawableLoader.getDrawable(activity, R.drawable.msg_ic_saved_messages),
                        needSquareAvatar = false
                    )
                )
            } else {
                getChatDisplayDataUseCase.observe(
                    DisplayNameFlowUseCase.Params(chatRequest, squarePlaceholderSize)
                )
            }
        }
}
