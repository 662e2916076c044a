package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.di.timeline.AnchorGroup
import app.di.timeline.MessageDecorationsController
import com.yandex.messaging.core.net.entities.directives.Directive
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.entities.AiBotAction
import com.yandex.messaging.internal.entities.Suggest
import com.yandex.messaging.internal.view.chat.MessageMetaData
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The suggests panel of an incoming message (TimelineMessageHolder makes one when the AI-bot or suggests experiment is
 * on): the AI bot's actions, the floating actions a suggests provider adds, the laid-out suggests and the regular ones,
 * a row each, under the message's bubble. A tap runs the element's directives through the chat's directive dispatcher;
 * a message whose suggests do not persist drops them after the tap.
 */
internal class SuggestsController private constructor(
    private val messageContainer: ViewGroup,
    private val panel: SuggestsPanel,
    private val dependencies: TimelineDependencies,
    private val chatDependencies: () -> ChatTimelineDependencies?,
) {
    /** The panel's width and its start offset, px (the timeline's suggests metrics work them out). */
    data class Sizes(val width: Int, val offset: Int)

    private val scope = dependencies.scopeProvider().createScope(true)

    fun update(
        aiBotActions: List<AiBotAction>?,
        floatingActions: List<SuggestsPanel.SuggestsItem>,
        layoutSuggestsRows: List<List<Suggest>>?,
        regularSuggests: List<Suggest>?,
        meta: MessageMetaData,
    ) {
        val rows = mutableListOf<List<SuggestsPanel.SuggestsItem>>()
        aiBotActions?.let { actions ->
            rows += actions.map { button(it.title, it.directives, it.errorsOnParsing, meta) }
        }
        rows += floatingActions
        layoutSuggestsRows?.forEach { row ->
            rows += row.map { button(it.text, it.directives, it.errorsOnParsing, meta) }
        }
        regularSuggests?.let { suggests ->
            rows += suggests.map { button(it.text, it.directives, it.errorsOnParsing, meta) }
        }
        panel.setRows(rows)
    }

    /** Drops the shown suggests and stops the directives still running for this row. */
    fun clear() {
        scope.coroutineContext.cancelChildren()
        panel.setRows(emptyList())
    }

    private fun button(
        title: String,
        directives: List<Directive>,
        errors: List<BotRequest.Error>?,
        meta: MessageMetaData,
    ): SuggestsPanel.SuggestsItem {
        val view = Button(messageContainer.context).apply {
            text = title
            isAllCaps = false
            setOnClickListener { onTap(directives, errors, meta) }
        }
        return SuggestsPanel.SuggestsItem(view)
    }

    private fun onTap(directives: List<Directive>, errors: List<BotRequest.Error>?, meta: MessageMetaData) {
        val dispatcher = chatDependencies()?.directiveExecutor ?: return
        scope.launch {
            dispatcher.processDirectives(directives, errors, meta.chatId, meta, null)
        }
        if (!meta.persistSuggests) {
            panel.setRows(emptyList())
        }
    }

    companion object {
        /**
         * Puts the panel right under [messageContainer] in its parent row and lets [anchors] follow the pair (the
         * bubble's bounds track the message container inside the row that now also holds the panel).
         */
        fun create(
            messageContainer: ViewGroup,
            anchors: AnchorGroup,
            decorations: MessageDecorationsController,
            dependencies: TimelineDependencies,
            chatDependencies: () -> ChatTimelineDependencies?,
            sizes: Sizes,
        ): SuggestsController {
            val panel = SuggestsPanel(messageContainer.context)
            val params = LinearLayout.LayoutParams(sizes.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginStart = sizes.offset
            panel.layoutParams = params
            val row = messageContainer.parent as? LinearLayout
            if (row != null) {
                row.addView(panel, row.indexOfChild(messageContainer) + 1)
                anchors.applyTo(row, messageContainer)
            } else {
                messageContainer.addView(panel)
            }
            return SuggestsController(messageContainer, panel, dependencies, chatDependencies)
        }
    }
}
