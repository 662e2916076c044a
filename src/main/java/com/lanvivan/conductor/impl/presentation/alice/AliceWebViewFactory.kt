package com.lanvivan.conductor.impl.presentation.alice

import android.content.Context
import android.view.View
import com.yandex.quark.webchat.ChatViewController
import com.yandex.quark.webchat.ChatViewFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Makes the assistant chat's controller once from the chat's view factory, gives its view, and
 * releases it on dispose. Written from its caller (ConductorViewModel).
 */
class AliceWebViewFactory @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private var controller: ChatViewController? = null

    fun getOrCreateController(viewFactory: ChatViewFactory): ChatViewController =
        controller ?: viewFactory.createView(context).also { controller = it }

    fun getOrCreateView(controller: ChatViewController): View = controller.view

    fun dispose() {
        controller?.dispose()
        controller = null
    }
}
