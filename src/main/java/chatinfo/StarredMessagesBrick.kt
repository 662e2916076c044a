/*
 * Shows a "starred messages" button whose visibility follows the chat's metadata. The view is
 * built once at construction, and clicks are forwarded to whatever onClickCallback holds at that
 * moment. On attach it starts hidden, then the metadata flow, collected in brickScope, decides
 * visibility.
 */
package chatinfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import views.onClick
import views.setTextResource
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.hide
import com.yandex.messaging.internal.ChatController as ViewMetadataUseCase
import icons.setIcon as setTintedIcon
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StarredMessagesBrick @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatMetadataUseCase: ViewMetadataUseCase
) : Brick() {

    /**
     * The click lambda reads onClickCallback only when clicked, so a callback assigned after
     * construction still takes effect.
     */
    private val rootView = (inflate(activity, R.layout.msg_b_edit_chat_button) as ViewGroup)
        .also {
            val button = it.findViewById<TextView>(R.id.chat_edit_button)!!
            button.setTextResource(R.string.messaging_starred_messages)
            button.setTintedIcon(R.drawable.msg_ic_star_outline, R.attr.messagingSettingsIconsColor)
            button.onClick { onClickCallback?.invoke() }
        }

    var onClickCallback: (() -> Unit)? = null
        set(value) {
            field = value
        }

    override fun getView(): ViewGroup {
        return rootView
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Keeps the button hidden until the first metadata emission decides its visibility.
        rootView.hide()
        // A null emission, meaning metadata is not yet present, shows the button.
        getChatMetadataUseCase.observe(chatRequest).onEach {
            // Hidden only when metadata is present and does not allow viewing the list
            rootView.visibility = if (it == null || it.viewImportantsList) View.VISIBLE else View.GONE
        }.launchIn(brickScope)
    }
}
