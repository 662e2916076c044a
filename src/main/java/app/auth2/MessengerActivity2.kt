/*
 * Hosts the messaging UI in one activity. onCreate initializes MessagingSdk and applies its theme
 * styles. It then builds an activity component from the launch extras and saved state, and inserts
 * the root brick into a full-screen BrickSlotView. Activity results and saved state go to that
 * brick, and pause and resume go to AuthorizedSessionTracker.
 */
package app.auth2

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.assertions.Assertions
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.internal.authorized.AuthorizedSessionTracker
import com.yandex.messaging.sdk.MessagingSdk

class MessengerActivity2 : AppCompatActivity() {

    private val lifecycleHelper = AuthorizedSessionTracker(this)

    private var brick: ViewModel2? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val brick = brick
        if (brick != null) {
            brick.onActivityResult(requestCode, resultCode, data)
        } else {
            // The result is not forwarded when brick is unset.
            Assertions.fail(" brick should be initialized here")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initialized = MessagingSdk.initialize(this)
        // Styles are applied before any view is created, so the slot view sees them; false keeps
        // attributes the theme already defines.
        theme.applyStyle(initialized.themes().baseStyle(), false)
        for (styleId in initialized.themes().extraStyles()) {
            theme.applyStyle(styleId, false)
        }
        brick = initialized.activityComponentBuilder()
            .activity(this)
            .arguments(getLaunchArguments())
            .savedInstanceState(savedInstanceState ?: Bundle())
            .build()
            .rootBrick()
        BrickSlotView(this).also {
            setContentView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            brick?.let { brick -> it.insertBrick(brick) }
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val brick = brick
        if (brick != null) {
            brick.onSaveInstanceState(outState)
        } else {
            // Nothing is written to outState for the brick in this case.
            Assertions.fail(" brick should be initialized here")
        }
    }

    private fun getLaunchArguments(): Bundle {
        // An intent without extras yields an empty Bundle, never null.
        return intent.extras ?: Bundle()
    }
}
