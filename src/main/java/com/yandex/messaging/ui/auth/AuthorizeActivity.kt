/*
 * Hosts an authorization brick in a full-screen slot view. onCreate initializes the messaging SDK,
 * applies its selected theme, builds the brick from the intent extras and saved state, and inserts
 * it into the slot. Activity results and save-state calls are then forwarded to that brick.
 */
package com.yandex.messaging.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import asserts.Assertions
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.sdk.MessagingSdk

class AuthorizeActivity : AppCompatActivity() {

    private var brick: AuthorizeBrick? = null
    /**
     * An intent without extras gives a new empty Bundle, so the builder never receives null
     * arguments.
     */
    private val extrasOrEmpty: Bundle
        get() = this.intent.extras ?: Bundle()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The run branch executes when brick is null or the forwarded call yields null, and fails
        // an assertion unless assertions are silent.
        brick?.onActivityResult(requestCode, resultCode, data)
            ?.let { Unit }
            ?: run {
                if (!Assertions.isSilent()) {
                    Assertions.fail(" brick should be initialized here")
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val profileComponent = MessagingSdk.initialize(this)
        val theme = profileComponent.themeSelector().selectedThemeStyle
        // Applied with force before any view is created, so the views built below pick up the
        // selected style.
        this.theme.applyStyle(theme, true)

        brick = profileComponent.authorizeBuilder()
            .activity(this)
            .arguments(extrasOrEmpty)
            .savedState(savedInstanceState ?: Bundle())
            .build()
            .brick()

        val contentView = BrickSlotView(this)
        setContentView(
            contentView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        brick?.let {
            contentView.insert(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        brick?.onSaveInstanceState(outState)?.let { Unit } ?: run {
            if (!Assertions.isSilent()) {
                Assertions.fail(" brick should be initialized here")
            }
        }
    }
}
