package com.yandex.messaging.ui.main

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

/**
 * Arguments of the messenger's main screen (the tab bar): which [tab] to show, and whether the
 * screens above it stay ([keepStack]). Written from its callers (MessengerRouter2,
 * TapBarContainerActivity), in the style of the other screens' arguments.
 */
class TapBarArguments(
    override val source: NavigationSource,
    val tab: MainFragmentTabs = MainFragmentTabs.CHATS,
    val keepStack: Boolean = false,
) : ArgumentsBase() {

    override val key get() = "Messaging.Arguments.Key.Main"

    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.readSource(bundle),
        tab = bundle.getString(KEY_TAB)?.let { MainFragmentTabs.valueOf(it) } ?: MainFragmentTabs.CHATS,
        keepStack = bundle.getBoolean(KEY_KEEP_STACK),
    )

    fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_TAB, tab.name)
        putBoolean(KEY_KEEP_STACK, keepStack)
    }

    private companion object {
        const val KEY_TAB = "Messaging.Main.Tab"
        const val KEY_KEEP_STACK = "Messaging.Main.KeepStack"
    }
}
