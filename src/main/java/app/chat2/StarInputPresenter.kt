/*
 * Drives the star toggle beside a chat input. It puts a lazily fetched ImportantMessageButtonBrick
 * into a slot, switches the input background between starred and plain, shows or hides the button
 * while widening or narrowing the input's end padding, and reports star toggles to analytics. It
 * reacts to the canMark and state flows of SendingMessagesSettingsController, collected on a scope
 * from CoroutineDispatchers. attach must run before observe, refresh or onTextChanged, because
 * they read the lateinit input; release cancels the scope and stops the collectors.
 */
package app.chat2

import kotlinx.coroutines.cancel
import app.factories.CoroutineDispatchers
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import wl.Assertions

internal class StarInputPresenter @Inject constructor(
    private val lazyBrick: Lazy<ImportantMessageButtonBrick>,
    private val analytics: AppMetricaReporter,
    private val sendingMessagesSettingsStateController: SendingMessagesSettingsController,
    dispatchers: CoroutineDispatchers,
) {
    private val scope = dispatchers.createScope()
    /**
     * Resolves the Dagger Lazy on the first getBrick call, and every later call returns that same
     * brick.
     */
    private val lazyCreatedBrick by lazy { createBrick() }
    private lateinit var input: KeyboardAwareEmojiEditText
    private lateinit var chatInfoProvider: () -> ChatInfo?
    private var attached = false
    private var hasStarredInput = false
    /**
     * Holds the last starred value seen. Null means none since observe, so the first state
     * emission records its value without sending an analytics event.
     */
    private var reportedStarred: Boolean? = null
    /**
     * Starts true, so a first request to show the brick does nothing, and only a change to hidden
     * updates the brick and the padding.
     */
    private var starVisible = true

    private fun createBrick(): ImportantMessageButtonBrick {
        return lazyBrick.get()
    }

    /**
     * Visible padding is padding_right + button_size + 2 × button_margin. For example, 8 + 32 + 2
     * × 4 = 48 px while shown, and 8 px while hidden.
     */
    private fun computeEndPadding(visible: Boolean): Int {
        val resources = input.context.resources
        return if (visible) {
            resources.getDimensionPixelSize(R.dimen.chat_input_padding_right) +
                    resources.getDimensionPixelSize(R.dimen.chat_input_small_button_size) +
                    resources.getDimensionPixelSize(R.dimen.chat_input_small_button_margin) * 2
        } else {
            resources.getDimensionPixelSize(R.dimen.chat_input_padding_right)
        }
    }

    private fun updateVisibility() {
        // While the input is focused and holds unstarred text, the star button is hidden
        val visible = sendingMessagesSettingsStateController.canMark.value &&
                (isStarAllowed() || input.editableText.isBlank() || !input.hasFocus() || hasStarredInput)
        setBrickVisible(visible)
    }

    private fun setStarred(starred: Boolean) {
        if (starred && input.editableText.isNotBlank()) hasStarredInput = true

        val bgRes = if (starred) R.drawable.msg_bg_chat_input_starred else R.drawable.msg_bg_chat_input
        input.setBackgroundResource(bgRes)

        getBrick().setTooltipShown()
        if (isStarAllowed()) {
            getBrick().startInitialTooltip()
        }
        val previous = reportedStarred
        reportedStarred = starred
        // Reports only real changes: false then true reports "on", while a repeated true or the
        // first value after observe sends nothing.
        if (previous != null && previous != starred) reportStarEvent(starred)
    }

    private fun reportStarEvent(value: Boolean) {
        analytics.reportEvent(
            "star pressed",
            mapOf("enabled" to if (value) "on" else "off", "chatId" to chatInfoProvider()?.chatId)
        )
    }

    private fun setBrickVisible(v: Boolean) {
        if (starVisible == v) return
        starVisible = v
        getBrick().setVisible(v)
        val endPadding = computeEndPadding(v)

        input.setPaddingRelative(
            input.paddingStart,
            input.paddingTop,
            endPadding,
            input.paddingBottom,
        )
    }

    private fun isStarAllowed(): Boolean {
        return sendingMessagesSettingsStateController.state.value.isStarred
    }

    private fun getBrick(): ImportantMessageButtonBrick = lazyCreatedBrick

    fun attach(
        slot: BrickSlotView,
        input: KeyboardAwareEmojiEditText,
        chatInfoProvider: () -> ChatInfo?
    ) {
        if (!Assertions.isDisabled() && attached) {
            Assertions.fail("Trying to attach star input twice")
        }
        slot.insert(getBrick())
        this@StarInputPresenter.input = input
        this@StarInputPresenter.chatInfoProvider = chatInfoProvider
        attached = true
        updateVisibility()
    }

    fun observe() {
        reportedStarred = null
        sendingMessagesSettingsStateController.canMark.onEach {
            updateVisibility()
        }.launchIn(scope)

        sendingMessagesSettingsStateController.state.onEach {
            setStarred(it.isStarred)
        }.launchIn(scope)
    }

    fun release() {
        scope.coroutineContext.cancel()
    }

    fun refresh() {
        updateVisibility()
    }

    fun onMessageSent() {
        if (isStarAllowed()) {
            getBrick().setTooltipShown()
            getBrick().markTooltipShown()
        }
        // Set to false before clearing the controller's flag, so a false state emission that
        // follows is not reported as a user toggle.
        reportedStarred = false
        sendingMessagesSettingsStateController.setStarred(false)
    }

    fun onTextChanged() {
        if (input.editableText.isBlank()) hasStarredInput = false
        // Typing while starring is on marks the text as starred, which keeps the button visible
        // while the input is focused.
        if (input.editableText.isNotBlank() && isStarAllowed()) hasStarredInput = true
        updateVisibility()
    }
}
