/*
 * Brick shown when sharing is blocked. It inflates a fixed layout and turns that layout's button
 * into a login prompt.
 */
package sharing

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.auth2.AuthLauncher
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import javax.inject.Inject

internal class SharingBlockedBrick @Inject constructor(
    activity: Activity,
    private val authActivityStarter: AuthLauncher
) : Brick() {
    /**
     * Inflated at construction, so the view exists before getView is called.
     */
    private val rootView: View = inflate(activity, R.layout.msg_b_sharing_blocked)
    private val titleView: TextView = rootView.findViewById<TextView>(R.id.title)!!
    private val textView: TextView = rootView.findViewById<TextView>(R.id.text)!!
    private val buttonView: TextView = rootView.findViewById<TextView>(R.id.button)!!

    init {
        buttonView.setOnClickListener { onLoginClick() }
    }

    override fun getView(): View = rootView

    private fun onLoginClick() {
        // Opens authentication with a fixed request code and label; no result handling appears
        // here.
        authActivityStarter.startAuthActivity(5022, "login for sharing")
    }

    companion object
}
