/*
 * Hosts a single messenger chat in its own screen. The chat id is chosen by endpoint, turned into
 * a chat fragment by the injected SDK and placed in the fragment container. The toolbar acts as an
 * up button that simply closes the activity.
 */
package com.lanvivan.messenger

import analytics.NavigationSource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.a11y.AccessibilityHelpers
import com.lanvivan.R
import com.lanvivan.core.test.TestHacks
import com.lanvivan.databinding.ActivityMessengerBinding
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.sdk.MessengerFacade
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MessengerActivity : MessengerHiltBase() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessengerActivity::class.java))
        }
    }

    /**
     * Non-production endpoints open a different chat from production ones.
     */
    private val messengerId =
        if (TestHacks.isNonProdEndpoint) "<test-chat-id>"
        else "<prod-chat-id>"

    @Inject
    lateinit var messengerSdk: MessengerFacade

    private val binding: ActivityMessengerBinding by viewBindingDelegate(ActivityMessengerBinding::inflate)

    private var backEnabled = false

    private fun showMessengerFragment() {
        val navigationSource = NavigationSource.HostSource(packageName, "ru.plus.lanvivan")
        val chatId = ChatIdMapper.fromChatId(messengerId)
        val fragment = messengerSdk.createChatFragment(navigationSource, chatId)
        // A fragment is built on every call but only added when none with this tag exists, so
        // after recreation the fragment restored by the fragment manager is kept and not
        // duplicated.
        if (supportFragmentManager.findFragmentByTag("MessengerFragment") == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "MessengerFragment")
                .commit()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.messengerToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.messengerToolbar.setNavigationOnClickListener {
            onNavigationClick()
        }
        AccessibilityHelpers.setupToolbarAccessibility(binding.messengerToolbar)
    }

    private fun onNavigationClick() {
        finish()
    }

    override fun isMiniPanelEnabled(): Boolean = backEnabled

    /**
     * super.onCreate runs first because Hilt injects messengerSdk there, and showMessengerFragment
     * needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showMessengerFragment()
    }

}
