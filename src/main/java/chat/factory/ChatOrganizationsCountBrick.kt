/*
 * Shows a clickable count of the organizations attached to a chat, and stays hidden unless there
 * is more than one. The view starts hidden. On start, counts from the use case's flow are
 * collected in the brick's scope, and each emission updates the visibility and the text. The click
 * action lives in a nullable field, so clicks do nothing until setOnClickAction has been called.
 */
package chat.factory

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setShown
import com.yandex.messaging.internal.authorized.chat.ChatOrganizationsCountUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import javax.inject.Inject

class ChatOrganizationsCountBrick @Inject constructor(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatOrganizationsCountUseCase: ChatOrganizationsCountUseCase
) : Brick() {

    private var clickAction: (() -> Unit)? = null
    private val view = inflate(activity, R.layout.msg_b_chat_organizations)
    override fun getView(): View? = view

    private val countView: TextView

    init {
        view.setOnClickListener { clickAction?.invoke() }
        view.setShown(false)
        countView = view.findViewById<TextView>(R.id.chat_info_organizations_count)!!
    }

    override fun onStart() {
        super.onStart()
        getChatOrganizationsCountUseCase.observe(chatRequest).onEach {
            setCount(it)
        }.launchIn(brickScope)
    }

    private fun setCount(count: Int) {
        // Counts of 0 or 1 hide the view: a count of 1 hides it, while 2 shows it with the text
        // "2". The text is left untouched while the view is hidden.
        val isShown = count > 1
        view.isVisible = isShown
        if (!isShown) {
            return
        }

        countView.text = String.format(Locale.getDefault(), "%d", count)
    }

    fun setOnClickAction(action: () -> Unit) {
        clickAction = action
    }

}
