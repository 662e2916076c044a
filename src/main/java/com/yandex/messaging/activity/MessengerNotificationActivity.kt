/*
 * Handles the launching intent with the profile's notification intent handler, then closes at once
 * without showing any UI.
 */
package com.yandex.messaging.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.messaging.sdk.MessagingSdk

internal class MessengerNotificationActivity : AppCompatActivity() {

    private val messagingComponent by lazy {
        MessagingSdk.MessengerSdkHolder.component(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.let { intent ->
            messagingComponent.profileProvider().withProfile { profile ->
                profile.notificationIntentHandler().handle(intent)
            }
        }

        // Finishing before super.onCreate and without setting content keeps this activity from
        // ever appearing on screen.
        finish()
        super.onCreate(savedInstanceState)
    }
}
