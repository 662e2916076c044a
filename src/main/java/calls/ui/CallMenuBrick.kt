/*
 * Inflates the call menu layout once at construction and returns that same view every time the
 * brick asks for its content.
 */
package calls.ui

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import javax.inject.Inject

class CallMenuBrick @Inject constructor(private val activity: Activity) : Brick() {

    private val containerView = View.inflate(activity, R.layout.msg_d_chat_call_menu, null)

    override fun getView(): View {
        return containerView
    }
}
