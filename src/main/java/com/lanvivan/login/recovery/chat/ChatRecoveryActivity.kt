/*
 * Runs an account-recovery conversation as a chat screen driven by a state machine whose current
 * state lives in `viewModel.stage`. `ChatCallbacks` is the single `RecoveryStateMachine` handed to
 * every state, and states use it to show bubbles, open or hide the input field and navigate away.
 * There are three ways to advance the conversation: typed text goes through `sendInput` and
 * `sendUserMessage` to a view-model call chosen by stage, results come back on `eventFlow`, and
 * adapter button taps go through `onButtonClick`. All three end in `goToNextState`, which swaps
 * `viewModel.stage` and updates `viewModel.scenario`. Analytics calls are made at each step, with
 * `viewModel.scenario` attached to message events.
 */
package com.lanvivan.login.recovery.chat

import android.content.res.Configuration
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.a11y.setAsButton
import app.a11y.setAsHeader
import app.ui.color.toColorStateList
import chat.recovery.flow.RecoveryStates.CodeIsCorrectState
import chat.recovery.flow.RecoveryStates.EnterCodeFromEmailState
import chat.recovery.flow.RecoveryStates.EnterCodeFromPhoneState
import chat.recovery.flow.RecoveryStates.RecoveryByEmailOrPhoneErrorState
import chat.recovery.flow.RecoveryStates.RecoveryByEmailOrPhoneState
import chat.recovery.flow.RecoveryStates.RecoveryByTokenErrorState
import chat.recovery.flow.RecoveryStates.RecoveryByTokenState
import chat.recovery.flow.RecoveryStates.ShowCodeEmailErrorButtonsState
import chat.recovery.flow.RecoveryStates.ShowCodePhoneErrorButtonsState
import chat.recovery.flow.RecoveryStateMachine
import chat.reply.Answer
import chat.reply.MergeState2 as ChatInput
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.android.R as CommonResources
import com.lanvivan.common.logger.d
import com.lanvivan.common.logger.logError as e
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.model.SubscriptionBalance
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import app.view.ViewUtils
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.onTextChanged
import com.lanvivan.feature.login.R as LoginResources
import binding.ChatRecoveryBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkErrorChecker

@AndroidEntryPoint
internal class ChatRecoveryActivity : ChatRecoveryHiltBase() {

    /**
     * Holds the shared `stage`, `info` and `scenario` that the activity and `ChatCallbacks` read
     * and write, plus destinations and analytics.
     */
    private val viewModel: ChatRecoveryViewModel by viewModels()

    private val binding: ChatRecoveryBinding by viewBinding(ChatRecoveryBinding::inflate)

    override fun isMiniPanelEnabled(): Boolean =
        isChatEnabled
    private var isChatEnabled = false

    /**
     * One instance serves the whole screen. It is an inner class, so every state that receives it
     * can reach this activity's binding, adapter and router.
     */
    private val callbacks = ChatCallbacks()

    /**
     * Built lazily on first use in `onCreate`. Every button the adapter renders reports its
     * selection through `onButtonClick`.
     */
    private val adapter: RecoveryChatAdapter by lazy {
        RecoveryChatAdapter {
            onButtonClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBars()

        // The adapter must be attached before any state can add bubbles, which happens once the
        // delayed entry below runs.
        binding.recyclerView.adapter = adapter
        setupHeaderAndSupport()

        // Enters the current chat state after a short pause
        lifecycleScope.launchWhenStarted {
            delay(750)
            viewModel.stage.enterState(callbacks)
        }

        setupListeners()

        // Each collector suspends for as long as it collects, so the two flows need separate
        // coroutines. In one coroutine, `observeScreenState` would never start.
        lifecycleScope.launchWhenStarted { observeUserData() }
        lifecycleScope.launchWhenStarted { observeScreenState() }

        applyTabletScale()

        trackScreenOpened()
    }

    /**
     * Shows or removes the loader item as the view model reports progress. After adding it, the
     * list scrolls to position 0, the same scroll used after each bubble.
     */
    private suspend fun observeScreenState() {
        viewModel.loaderStateFlow.collect { state ->
            when (state) {
                ChatRecoveryViewModel.LoaderState.Show -> {
                    adapter.showLoader()
                    binding.recyclerView.scrollToPosition(0)
                }

                ChatRecoveryViewModel.LoaderState.Dismiss -> {
                    adapter.removeLoader()
                }
            }
        }
    }

    /**
     * Runs only on tablets. `post` defers scaling until after layout, so `width` and `height` are
     * measured; otherwise the pivot would be 0,0. The scale is set to an absolute 1.5, so calling
     * this again after a configuration change does not compound it.
     */
    private fun applyTabletScale() {
        if (resources.getBoolean(CommonResources.bool.is_tablet)) {
            binding.layoutBubbleman.root.post { scaleRootView() }
        }
    }

    // Enlarges the mascot layout, anchored at its bottom-right corner
    private fun scaleRootView() {
        binding.layoutBubbleman.root.apply {
            // Example: a 200×300 layout becomes 300×450 and grows up and to the left, leaving its
            // bottom-right corner in place.
            pivotX = this.width.toFloat()
            pivotY = this.height.toFloat()
            scaleX = 1.5f
            scaleY = 1.5f
        }
    }

    private fun setupHeaderAndSupport() {
        binding.toolbar.setNavigationContentDescription(getString(StringResources.string.content_description_back))
        binding.header.setAsHeader()
        binding.buttonSupport.setAsButton()
    }

    /**
     * The send-button tint follows every text change, and the keyboard's Done action sends the
     * same way the send button does.
     */
    private fun setupInput() {
        binding.editTextChatRecovery.apply {
            onTextChanged { updateSendButtonTint(it) }
            setOnEditorActionListener(::onInputAction)
        }
    }

    /**
     * Non-empty text gets the user chat colour. Empty text falls back to the theme's secondary
     * text colour. `sendInput` ignores empty text on its own, so the tint is only visual.
     */
    private fun updateSendButtonTint(text: String) {
        if (text.isNotEmpty()) {
            binding.buttonSendMessageChatRecovery.imageTintList =
                getColorStateList(UiResources.color.chat_recovery_user)
        } else {
            binding.buttonSendMessageChatRecovery.imageTintList = getThemeAttrData(
                this,
                android.R.attr.textColorSecondary
            ).toColorStateList()
        }
    }

    /**
     * Only `IME_ACTION_DONE` is consumed (returning true). Any other action returns false, so the
     * keyboard's default handling still applies.
     */
    private fun onInputAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean = when {
        actionId == EditorInfo.IME_ACTION_DONE -> {
            callbacks.sendInput(); true
        }

        else -> false
    }

    private fun setupListeners() {
        binding.apply {
            toolbar.setNavigationOnClickListener(::onBackClick)
            buttonSendMessageChatRecovery.setOnClickListener(::onSendClick)
            buttonSupport.setOnClickListener(::onSupportClick)
            setupInput()
        }
    }

    /**
     * Routes through `onBackPressed` so the toolbar arrow gets the same analytics and merge-state
     * check as the system back key.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSendClick(view: View) {
        callbacks.sendInput()
    }

    private fun onSupportClick(view: View) {
        trackSupportClick()
        router.navigateTo(viewModel.destinations.supportScreen())
    }

    /**
     * Both system bars take the theme's `colorBackground`. Assigning `systemUiVisibility` replaces
     * all flags with the light-navigation-bar flag alone, which asks for dark navigation icons.
     */
    private fun setupSystemBars() {
        val statusBarColor = getThemeAttrData(
            this,
            android.R.attr.colorBackground
        )
        window.navigationBarColor = statusBarColor
        window.statusBarColor = statusBarColor
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    /**
     * Every back press first logs a navigation to the restore screen. If `info.state` is anything
     * but `NONE`, the library becomes the new root instead of the activity finishing.
     */
    override fun onBackPressed() {
        trackRestoreNavigation()
        if (viewModel.info.state != MergeState.NONE) {
            openPurchaseFlow()
            return
        }
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyTabletScale()
    }

    /**
     * Removes pending buttons first, so earlier choices cannot be tapped after typing. Each branch
     * echoes the text as a user bubble, then calls the view model: email/phone stages call
     * `restoreFromSource`, token stages call `restoreFromToken`, and the four code stages call
     * `verifyCode`. Typed input must only be possible in these eight stages, because any other
     * stage throws.
     */
    private fun sendUserMessage(text: String) {
        callbacks.cancelPending()
        trackUserMessageSent()

        when {
            (
                viewModel.stage == RecoveryByEmailOrPhoneState ||
                    viewModel.stage == RecoveryByEmailOrPhoneErrorState
                ) -> {
                callbacks.showBubbles(
                    Answer.UserAnswer(
                        text = text,
                        analyticMessageName = EvgenAnalytics.message_name.CustomMessage,
                    )
                )
                viewModel.restoreFromSource(text)
            }

            (
                viewModel.stage == RecoveryByTokenState ||
                    viewModel.stage == RecoveryByTokenErrorState
                ) -> {
                callbacks.showBubbles(
                    Answer.UserAnswer(
                        text = text,
                        analyticMessageName = EvgenAnalytics.message_name.CustomMessage,
                    )
                )
                viewModel.restoreFromToken(text)
            }

            viewModel.stage == EnterCodeFromEmailState ||
                viewModel.stage == EnterCodeFromPhoneState ||
                viewModel.stage == ShowCodePhoneErrorButtonsState ||
                viewModel.stage == ShowCodeEmailErrorButtonsState -> {
                callbacks.showBubbles(
                    Answer.UserAnswer(
                        text = text,
                        analyticMessageName = EvgenAnalytics.message_name.CustomMessage,
                    )
                )
                viewModel.verifyCode(text)
            }
            else -> {
                throw IllegalStateException("incorrect state")
            }
        }
    }

    /**
     * Logs loaded and shown events with the Application sender, and only for bubbles that carry an
     * analytic name. Bubbles whose name is null are not tracked.
     */
    private fun trackBubbleMessage(bubble: Answer) {
        bubble.analyticMessageName?.let {
            viewModel.analytics.trackOnboardingChatMessageLoaded(
                messageName = it,
                sender = EvgenAnalytics.Sender.Application,
                scenario = viewModel.scenario,
            )
        }
        bubble.analyticMessageName?.let {
            viewModel.analytics.logOnboardingChatMessageShown(
                messageName = it,
                sender = EvgenAnalytics.Sender.Application,
                scenario = viewModel.scenario,
            )
        }
    }

    /**
     * Shared by the support button and `clearBubbles`. The button text is sent as an empty string.
     */
    private fun trackSupportClick() {
        viewModel.analytics.trackOnboardingChatButtonTapped(
            pageId = EvgenAnalytics.page_id.OnboardingChat,
            buttonId = EvgenAnalytics.button_name.Support,
            buttonText = "",
            buttonType = EvgenAnalytics.ActionButtonTypes.Support
        )
        viewModel.analytics.logOnboardingChatNavigated(
            to = EvgenAnalytics.OnboardingChatNavigatedTo.SupportScreen,
        )
    }

    /**
     * Called once from `onCreate`. It logs the open, the load, and the Support button as loaded
     * and shown. `trackPageShown` covers each return to the foreground separately.
     */
    private fun trackScreenOpened() {
        viewModel.analytics.logOnboardingChatOpened(
            EvgenAnalytics.page_id.OnboardingChat
        )
        viewModel.analytics.trackOnboardingChatLoaded(
            EvgenAnalytics.page_id.OnboardingChat
        )
        viewModel.analytics.trackOnboardingChatButtonLoaded(
            EvgenAnalytics.page_id.OnboardingChat,
            EvgenAnalytics.button_name.Support,
            "",
            EvgenAnalytics.ActionButtonTypes.Support
        )
        viewModel.analytics.trackOnboardingChatButtonShowed(
            EvgenAnalytics.page_id.OnboardingChat,
            EvgenAnalytics.button_name.Support,
            "",
            EvgenAnalytics.ActionButtonTypes.Support
        )
    }

    private fun trackUserMessageSent() {
        viewModel.analytics.trackOnboardingChatMessageSent(
            messageName = EvgenAnalytics.message_name.CustomMessage,
            sender = EvgenAnalytics.Sender.User,
            scenario = viewModel.scenario
        )
    }

    private fun trackPaywallNavigation() {
        viewModel.analytics.logOnboardingChatNavigated(
            to = EvgenAnalytics.OnboardingChatNavigatedTo.PaywallScreen,
        )
    }

    private fun trackRestoreNavigation() {
        viewModel.analytics.logOnboardingChatNavigated(
            to = EvgenAnalytics.OnboardingChatNavigatedTo.RestoreScreen,
        )
    }

    /**
     * Maps both the current and the new scenario onto their separate analytics enums. It must run
     * before `viewModel.scenario` is overwritten, or the old and new values would match. The
     * `when` expressions must stay exhaustive, so any new `Scenario` value needs a branch in each.
     */
    private fun trackScenarioChange(newScenario: EvgenAnalytics.Scenario) {
        viewModel.analytics.trackOnboardingChatChangeScenario(
            pageId = EvgenAnalytics.page_id.OnboardingChat,
            oldScenario = when (viewModel.scenario) {
                EvgenAnalytics.Scenario.Inform-> {
                    EvgenAnalytics.OnboardingChatChangeScenarioOldScenario.Inform
                }

                EvgenAnalytics.Scenario.Seldenix-> {
                    EvgenAnalytics.OnboardingChatChangeScenarioOldScenario.Seldenix
                }

                EvgenAnalytics.Scenario.Restore -> {
                    EvgenAnalytics.OnboardingChatChangeScenarioOldScenario.Restore
                }
            },
            newScenario = when (newScenario) {
                EvgenAnalytics.Scenario.Inform -> {
                    EvgenAnalytics.OnboardingChatChangeScenarioNewScenario.Inform
                }

                EvgenAnalytics.Scenario.Seldenix -> {
                    EvgenAnalytics.OnboardingChatChangeScenarioNewScenario.Seldenix
                }

                EvgenAnalytics.Scenario.Restore -> {
                    EvgenAnalytics.OnboardingChatChangeScenarioNewScenario.Restore
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        trackPageShown()
    }

    private fun trackPageShown() {
        viewModel.analytics.logOnboardingChatShown(
            pageId = EvgenAnalytics.page_id.OnboardingChat,
        )
    }

    /**
     * Used for user bubbles. Their analytic name is read without a null check, for example
     * `CustomMessage` from `sendUserMessage`.
     */
    private fun trackBubbleSent(bubble: Answer.UserAnswer) {
        viewModel.analytics.trackOnboardingChatMessageLoaded(
            messageName = bubble.analyticMessageName,
            sender = EvgenAnalytics.Sender.Application,
            scenario = viewModel.scenario
        )
        viewModel.analytics.logOnboardingChatMessageShown(
            messageName = bubble.analyticMessageName,
            sender = EvgenAnalytics.Sender.Application,
            scenario = viewModel.scenario
        )
    }

    /**
     * Logs the tap with the button's `answerOrder`, hides and empties the text input, then
     * advances the state machine with the selected button as input.
     */
    private fun onButtonClick(input: ChatInput.ButtonSelected) {
        Log.d("ChatRecoveryActivity", "onButtonClick $input")
        viewModel.analytics.logOnboardingChatMessageTapped(
            messageName = input.button.analyticMessageName,
            sender = EvgenAnalytics.Sender.User,
            scenario = viewModel.scenario,
            answerOrder = input.button.answerOrder,
        )
        callbacks.clearInput()
        callbacks.goToNextState(input)
    }

    /**
     * Runs right after `goToNextState` assigns a new stage, so it fires once per entry into
     * `CodeIsCorrectState`. Example: state `NONE` with balance `YEAR` gives Inform; the same state
     * with any other balance gives Seldenix.
     */
    private fun checkScenarioChange() {
        if (viewModel.stage == CodeIsCorrectState) {
            // REJECT takes priority over balance. A six-month or year balance counts as Inform,
            // and any other balance, including none, counts as Seldenix.
            val scenario = when {
                viewModel.info.state == MergeState.REJECT ->
                    EvgenAnalytics.Scenario.Restore

                viewModel.info.balance in
                    setOf(
                        SubscriptionBalance.SIX_MONTH,
                        SubscriptionBalance.YEAR,
                    ) ->
                    EvgenAnalytics.Scenario.Inform

                else ->
                    EvgenAnalytics.Scenario.Seldenix
            }
            trackScenarioChange(
                newScenario = scenario,
            )
            viewModel.scenario = scenario
        }
    }

    /**
     * `newRootScreen` replaces the whole navigation stack with the library.
     */
    private fun openPurchaseFlow() {
        router.newRootScreen(viewModel.destinations.library())
    }

    /**
     * Turns each view-model result into a state-machine step with `isFromProgress` false. Verified
     * data, data errors and expired codes each carry their own `ChatInput`. A generic error is
     * shown as a bot bubble before anything else is decided.
     */
    private suspend fun observeUserData() {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is ChatRecoveryViewModel.Event.UserDataVerified -> {
                    callbacks.goToNextState(event.input, false)
                }
                is ChatRecoveryViewModel.Event.UserDataError -> {
                    e(TAG, "Event.UserDataError: ", event.error)
                    callbacks.goToNextState(event.errorInput, false)
                }
                is ChatRecoveryViewModel.Event.CodeExpired -> {
                    d(TAG, "Event.CodeExpired")
                    callbacks.goToNextState(event.expiredInput, false)
                }
                is ChatRecoveryViewModel.Event.ShowError -> {
                    e(TAG, "showError(): ", event.error)

                    // Pairs the message text with its analytic name: no-network for network
                    // failures, server error for everything else.
                    val value = if (NetworkErrorChecker.isNetworkError(event.error)) {
                        StringResources.string.text_no_network to EvgenAnalytics.message_name.NetworkError
                    } else {
                        StringResources.string.server_error to EvgenAnalytics.message_name.ServerError
                    }

                    callbacks.showBubbles(
                        bubbles = *arrayOf(
                            Answer.BotAnswer(
                                textRes = value.first,
                                analyticMessageName = value.second
                            )
                        )
                    ) {
                        // Runs only after the error bubble's delays finish. Source and token
                        // stages reopen the email-style input, code stages reopen the numeric
                        // input, and every other stage advances with `RequestFailed`.
                        if (viewModel.stage == RecoveryByEmailOrPhoneState ||
                            viewModel.stage == RecoveryByEmailOrPhoneErrorState ||
                            viewModel.stage == RecoveryByTokenState ||
                            viewModel.stage == RecoveryByTokenErrorState
                        ) {
                            callbacks.start()
                        } else if (viewModel.stage == EnterCodeFromEmailState ||
                            viewModel.stage == EnterCodeFromPhoneState ||
                            viewModel.stage == ShowCodeEmailErrorButtonsState ||
                            viewModel.stage == ShowCodePhoneErrorButtonsState
                        ) {
                            callbacks.stop()
                        } else {
                            callbacks.goToNextState(ChatInput.RequestFailed, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * States call these hooks to drive the screen. In this implementation, `stop` opens a numeric
     * field for codes and `start` opens an email-address text field. Each one shows the input
     * layout that `clearInput` hides.
     */
    @Suppress("TooManyFunctions")
    inner class ChatCallbacks : RecoveryStateMachine {

        override fun stop() {
            binding.editTextChatRecovery.apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                ViewUtils.showKeyboard(this)
            }
            ViewUtils.show(binding.layoutUserInputChatRecovery)
        }

        override fun start() {
            binding.editTextChatRecovery.apply {
                inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                ViewUtils.showKeyboard(this)
            }
            ViewUtils.show(binding.layoutUserInputChatRecovery)
        }

        /**
         * Animates the mascot layout to its hidden end state over 400 ms.
         */
        override fun pause() {
            binding.layoutBubbleman.root.transitionToState(
                LoginResources.id.state_hidden_end,
                400
            )
        }

        /**
         * Logs the paywall navigation, then replaces the stack with the library and a paywall on
         * top, opened with `RestoreChatScreen` as its place.
         */
        override fun reset() {
            trackPaywallNavigation()
            router.newRootChain(
                viewModel.destinations.library(),
                viewModel.destinations.paywall(
                    PaymentPlace.RestoreChatScreen,
                    null,
                    false,
                    false,
                    false,
                ),
            )
        }

        override fun openLibrary() {
            viewModel.analytics.logOnboardingChatNavigated(
                to = EvgenAnalytics.OnboardingChatNavigatedTo.LibraryScreen,
            )
            openPurchaseFlow()
        }

        /**
         * Here this hook opens the support screen, with the same analytics as the support button.
         */
        override fun clearBubbles() {
            trackSupportClick()
            router.navigateTo(viewModel.destinations.supportScreen())
        }

        /**
         * Order matters. The input is applied and the current stage's `onEnter` runs before
         * `nextState` is asked. A null next state keeps the current stage and skips the rest. The
         * stage is assigned before `checkScenarioChange` because that method reads
         * `viewModel.stage`; only then does the new stage's `enterState` run.
         */
        override fun goToNextState(input: ChatInput, isFromProgress: Boolean) {
            applyInput(input, isFromProgress)
            viewModel.stage.onEnter(this)
            val nextState = viewModel.stage.nextState(input) ?: return
            d(
                TAG,
                "goToNextState ${viewModel.stage.reset()} ==> ${nextState.reset()}"
            )
            viewModel.stage = nextState
            checkScenarioChange()
            viewModel.stage.enterState(this)
        }

        /**
         * Returns the view model's recovery info, not the stage object.
         */
        override fun getCurrentState() = viewModel.info

        override fun resume() {
            viewModel.restoreFromContact()
        }

        /**
         * Runs in `lifecycleScope`, so pending bubbles stop when the activity is destroyed.
         * Bubbles appear one at a time. Example: a bubble with `delay` 1000 and `bubblemanDelay`
         * 300 changes the mascot at 300 ms, and the next bubble appears at 1000 ms. After the last
         * bubble, `doOnEnd` runs, then the stage's own `stop()` decides whether to advance
         * automatically with `NoInput`.
         */
        @Suppress("ComplexCondition", "ReturnCount")
        override fun showBubbles(
            vararg bubbles: Answer,
            doOnEnd: (() -> Unit)?
        ) {
            lifecycleScope.launch {
                bubbles.forEach { bubble ->
                    if (bubble !is Answer.UserAnswer) {
                        trackBubbleMessage(bubble)
                    } else {
                        trackBubbleSent(bubble)
                    }
                    adapter.addItem(bubble)
                    binding.recyclerView.scrollToPosition(0)

                    // The mascot changes part way through the bubble's delay
                    delay(bubble.bubblemanDelay)

                    bubble.bubblemanRes?.let {
                        binding.layoutBubbleman.root.transitionToState(it)
                    }

                    // If `bubblemanDelay` is larger than `delay`, the result is negative, and
                    // `delay` returns at once.
                    delay(bubble.delay - bubble.bubblemanDelay)
                }
                doOnEnd?.invoke()
                if (viewModel.stage.stop()) {
                    callbacks.goToNextState(ChatInput.NoInput)
                }
            }
        }

        override fun cancelPending() {
            adapter.removeButtons()
        }

        /**
         * Hides the keyboard before emptying and hiding the field. The field stays hidden until a
         * state calls `start` or `stop`.
         */
        fun clearInput() {
            ViewUtils.hideKeyboard(binding.editTextChatRecovery)
            binding.editTextChatRecovery.apply {
                text?.clear()
            }
            ViewUtils.hide(binding.layoutUserInputChatRecovery)
        }

        /**
         * Empty input is ignored. The text is copied before `clearInput`, which empties the same
         * `Editable`.
         */
        fun sendInput() {
            if (binding.editTextChatRecovery.text.isNotEmpty()) {
                val text = binding.editTextChatRecovery.text.toString()
                clearInput()
                sendUserMessage(text)
            }
        }
    }

    companion object {
        private const val TAG = "ChatRecoveryActivity"
    }
}
