/*
 * Defines the account-recovery chat as a set of singleton states that a RecoveryStateMachine moves
 * through. Each state's nextState maps one MergeState2 input to the following state, and it throws
 * through illegalInput for any input it does not expect. Each state's enterState tells the machine
 * which bot bubbles and buttons to show, and some pass a doOnEnd callback that calls start(),
 * stop() or resume(). The button values declared at the bottom play two roles: they are shown by
 * enterState, and nextState matches ButtonSelected inputs against them by equality. ExitFromChat,
 * ShowPaywall and ShowSupport return null for every input and are where the flow ends.
 */
package chat.recovery.flow

import chat.reply.Answer
import chat.reply.MergeState2
import com.lanvivan.analytics.evgen.EvgenAnalytics.message_name
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.model.SubscriptionBalance
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.login.R.id as LoginIds
import com.lanvivan.login.recovery.chat.model.Image

/**
 * Nested state objects read the private answer values below through this enclosing object, so the
 * first such access initializes all of those values.
 */
object RecoveryStates {

    // Fails on an input that the current state does not accept.
    private fun illegalInput(input: MergeState2): Nothing =
        error("illegal ${input::class.simpleName}")

    /**
     * Shows one notice and then moves on only on NoInput. Every state in this object built with
     * true as its second constructor argument accepts NoInput and nothing else, and no other state
     * here accepts NoInput.
     */
    object CodeFromPhoneState : MachineState("CodeFromPhone", true) {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.NoInput -> EnterCodeFromPhoneState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_send_code, analyticMessageName = message_name.WaitingCode)
            )
        }
    }

    /**
     * Email counterpart of CodeFromPhoneState. It adds a second bubble pointing to the spam folder
     * and leads to EnterCodeFromEmailState instead.
     */
    object CodeFromEmailState : MachineState("CodeFromEmail", true) {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.NoInput -> EnterCodeFromEmailState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_send_code, analyticMessageName = message_name.WaitingCode),
                Answer.BotAnswer(R.string.chat_recovery_spam, analyticMessageName = message_name.CheckSpam)
            )
        }
    }

    /**
     * Entered when sendNewCodeOption is chosen in one of the email code states. RequestSuccess
     * returns to CodeFromEmailState and RequestFailed goes straight to the email button prompt.
     * RequestUnexpectedFailed first passes through RequestCodeFromEmailFailedState, which reaches
     * the same prompt on its next NoInput.
     */
    object RequestCodeFromEmailManuallyState : MachineState("RequestCodeFromEmailManually") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.RequestSuccess -> CodeFromEmailState
                is MergeState2.RequestFailed -> ShowCodeEmailErrorButtonsState
                is MergeState2.RequestUnexpectedFailed -> RequestCodeFromEmailFailedState
                else -> illegalInput(input)
            }

        /**
         * No answers are passed, so the only thing handed to showBubbles is the doOnEnd callback
         * that calls resume().
         */
        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                doOnEnd = { stateMachine.resume() },
            )
        }
    }

    /**
     * Phone mirror of RequestCodeFromEmailManuallyState, with the same three request outcomes
     * routed to the phone states.
     */
    object RequestCodeFromPhoneManuallyState : MachineState("RequestCodeFromPhoneManually") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.RequestSuccess -> CodeFromPhoneState
                is MergeState2.RequestFailed -> ShowCodePhoneErrorButtonsState
                is MergeState2.RequestUnexpectedFailed -> RequestCodeFromPhoneFailedState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                doOnEnd = { stateMachine.resume() },
            )
        }
    }

    /**
     * Takes the user's typed contact: EmailInput goes to the email code path and PhoneInput to the
     * phone code path. This state shows no button, so a ButtonSelected input throws here.
     */
    object RecoveryByEmailOrPhoneState : MachineState("RecoveryByEmailOrPhone") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.EmailInput -> CodeFromEmailState
                is MergeState2.PhoneInput -> CodeFromPhoneState
                is MergeState2.RequestFailed -> RecoveryByEmailOrPhoneErrorState
                is MergeState2.AlreadyMergedError -> RecoveryAlreadyMergedErrorState
                else -> illegalInput(input)
            }

        /**
         * Shows the two instruction bubbles, then calls start() through doOnEnd.
         */
        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_enter_email_or_phone, analyticMessageName = message_name.PhoneOrEmail),
                Answer.BotAnswer(R.string.chat_recovery_about_phone, analyticMessageName = message_name.PhoneFormat),
                doOnEnd = { stateMachine.start() }
            )
        }
    }

    /**
     * Accepts the same typed inputs as RecoveryByEmailOrPhoneState, plus one button. Another
     * RequestFailed returns this same object, so repeated unreadable entries keep the user in this
     * state.
     */
    object RecoveryByEmailOrPhoneErrorState : MachineState("RecoveryByEmailOrPhoneError") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    // The when compares input.button with equals against the shared
                    // tryOtherWaySingleOption value, the same value passed to showBubbles below.
                    // Any other button ends in illegalInput.
                    tryOtherWaySingleOption -> ChooseRecoveryWayState
                    else -> illegalInput(input)
                }
                is MergeState2.EmailInput -> CodeFromEmailState
                is MergeState2.PhoneInput -> CodeFromPhoneState
                is MergeState2.RequestFailed -> RecoveryByEmailOrPhoneErrorState
                is MergeState2.AlreadyMergedError -> RecoveryAlreadyMergedErrorState
                else -> illegalInput(input)
            }

        /**
         * This state shows only one button, so it uses tryOtherWaySingleOption, which differs from
         * tryOtherWayOption only in having answerOrder 1 instead of 2.
         */
        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_can_not_recognize, analyticMessageName = message_name.NotRecognize),
                Answer.BotAnswer(R.string.chat_recovery_try_enter_again, analyticMessageName = message_name.TryAgain),
                tryOtherWaySingleOption,
                doOnEnd = { stateMachine.start() }
            )
        }
    }

    /**
     * Reached only on RequestUnexpectedFailed from the manual email request. After the generic
     * error bubble, NoInput leads to ShowCodeEmailErrorButtonsState, the state an ordinary
     * RequestFailed reaches directly.
     */
    object RequestCodeFromEmailFailedState : MachineState("RequestCodeFromEmailFailed", true) {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.NoInput -> ShowCodeEmailErrorButtonsState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.error_unexpected, analyticMessageName = message_name.ServerError)
            )
        }
    }

    /**
     * Phone counterpart: after the generic error bubble, NoInput leads to
     * ShowCodePhoneErrorButtonsState.
     */
    object RequestCodeFromPhoneFailedState : MachineState("RequestCodeFromPhoneFailed", true) {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.NoInput -> ShowCodePhoneErrorButtonsState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.error_unexpected, analyticMessageName = message_name.ServerError)
            )
        }
    }

    /**
     * Token path chosen from ChooseRecoveryWayState. Unlike the email and phone code states, it
     * has no CodeIsExpired branch, so an expired-code input throws here.
     */
    object RecoveryByTokenState : MachineState("RecoveryByToken") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.MergeInfoInput -> CodeIsCorrectState
                is MergeState2.CodeError -> RecoveryByTokenErrorState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_about_app_token, analyticMessageName = message_name.CodeOldAppLocation),
                Answer.BotAnswer(null, image = Image.MIDDLE, analyticMessageName = message_name.CodeOldAppLocationScreen),
                Answer.BotAnswer(R.string.chat_recovery_copy_and_send_code, analyticMessageName = message_name.CopyCode),
                doOnEnd = { stateMachine.start() }
            )
        }
    }

    /**
     * Repeats the token input handling of RecoveryByTokenState and adds the single try-other-way
     * button. A further CodeError returns this same object.
     */
    object RecoveryByTokenErrorState : MachineState("RecoveryByTokenError") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    tryOtherWaySingleOption -> ChooseRecoveryWayState
                    else -> illegalInput(input)
                }
                is MergeState2.MergeInfoInput -> CodeIsCorrectState
                is MergeState2.CodeError -> RecoveryByTokenErrorState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_can_not_recognize, analyticMessageName = message_name.NotRecognize),
                Answer.BotAnswer(R.string.chat_recovery_try_enter_again, analyticMessageName = message_name.TryAgain),
                tryOtherWaySingleOption,
                doOnEnd = { stateMachine.start() }
            )
        }
    }

    /**
     * Waits for the emailed code after CodeFromEmailState. A matching code leads to
     * CodeIsCorrectState, a wrong one to CodeEmailErrorState and an expired one to
     * CodeEmailExpiredState.
     */
    object EnterCodeFromEmailState : MachineState("EnterCodeFromEmail") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.MergeInfoInput -> CodeIsCorrectState
                is MergeState2.CodeError -> CodeEmailErrorState
                is MergeState2.CodeIsExpired -> CodeEmailExpiredState
                else -> illegalInput(input)
            }

        /**
         * No bubbles are passed; the only thing handed over is doOnEnd calling stop().
         */
        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                doOnEnd = { stateMachine.stop() }
            )
        }
    }

    /**
     * Phone counterpart of EnterCodeFromEmailState, with the same three outcomes routed to the
     * phone error states.
     */
    object EnterCodeFromPhoneState : MachineState("EnterCodeFromPhone") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.MergeInfoInput -> CodeIsCorrectState
                is MergeState2.CodeError -> CodePhoneErrorState
                is MergeState2.CodeIsExpired -> CodePhoneExpiredState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                doOnEnd = { stateMachine.stop() }
            )
        }
    }

    /**
     * Accepts only its two buttons; any typed input throws. otherAccountOption goes back to the
     * recovery choice, and startReadingOption leaves the chat.
     */
    object RecoveryAlreadyMergedErrorState : MachineState("RecoveryAlreadyMergedError") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    otherAccountOption -> ChooseRecoveryWayState
                    // The same startReadingOption value leads to ShowPaywallState when
                    // CodeIsCorrectState receives it, so the target depends on which state gets
                    // the button.
                    startReadingOption -> ExitFromChatState
                    else -> illegalInput(input)
                }
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_account_already_exist, analyticMessageName = message_name.AccountAlresdyRestored),
                Answer.BotAnswer(R.string.chat_recovery_account_already_exist_support, analyticMessageName = message_name.ConnectSupport, delay = 2400),
                otherAccountOption,
                startReadingOption,
            )
        }
    }

    /**
     * Hub of the flow. WelcomeState, otherAccountOption and every try-other-way button in the
     * error and expired states lead back here.
     */
    object ChooseRecoveryWayState : MachineState("ChooseRecoveryWay") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    recoveryCodeOption -> RecoveryByTokenState
                    emailOrPhoneOption -> RecoveryByEmailOrPhoneState
                    // Declining recovery skips every code step and goes straight to the paywall
                    // state.
                    doNotNeedOption -> ShowPaywallState
                    else -> illegalInput(input)
                }
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            // The prompt has delay 3000, and the three buttons follow with answerOrder 1, 2 and 3,
            // in the same order as they are listed.
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_choose_way, delay = 3000, analyticMessageName = message_name.RestoreAccountWays),
                recoveryCodeOption,
                emailOrPhoneOption,
                doNotNeedOption
            )
        }
    }

    /**
     * Shows the incorrect-code bubbles for the phone path; the next NoInput then moves to the
     * phone button prompt.
     */
    object CodePhoneErrorState : MachineState("CodePhoneError", true) {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.NoInput -> ShowCodePhoneErrorButtonsState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_code_incorrect, analyticMessageName = message_name.ErrorCode),
                Answer.BotAnswer(R.string.chat_recovery_try_enter_again, analyticMessageName = message_name.TryAgain)
            )
        }
    }

    /**
     * Besides its two buttons, this state still accepts a typed code with the same three outcomes
     * as EnterCodeFromPhoneState. It is reached from CodePhoneErrorState, from
     * RequestCodeFromPhoneFailedState, and from a plain RequestFailed on a manual phone request.
     */
    object ShowCodePhoneErrorButtonsState : MachineState("ShowCodePhoneErrorButtons") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    // Asking for a new code goes through RequestCodeFromPhoneManuallyState, whose
                    // enterState calls resume() and whose nextState waits for the request result.
                    sendNewCodeOption -> RequestCodeFromPhoneManuallyState
                    tryOtherWayOption -> ChooseRecoveryWayState
                    else -> illegalInput(input)
                }
                is MergeState2.MergeInfoInput -> CodeIsCorrectState
                is MergeState2.CodeError -> CodePhoneErrorState
                is MergeState2.CodeIsExpired -> CodePhoneExpiredState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            // As in the Enter-code states, doOnEnd calls stop() after the buttons are shown.
            stateMachine.showBubbles(
                sendNewCodeOption,
                tryOtherWayOption,
                doOnEnd = { stateMachine.stop() }
            )
        }
    }

    /**
     * Unlike ShowCodePhoneErrorButtonsState, this state accepts no typed code, and any typed input
     * throws. The expired notice and both buttons go in a single showBubbles call with no doOnEnd.
     */
    object CodePhoneExpiredState : MachineState("CodePhoneExpired") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    sendNewCodeOption -> RequestCodeFromPhoneManuallyState
                    tryOtherWayOption -> ChooseRecoveryWayState
                    else -> illegalInput(input)
                }
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_code_expired, analyticMessageName = message_name.OldCode),
                sendNewCodeOption,
                tryOtherWayOption
            )
        }
    }

    /**
     * Email counterpart of CodePhoneErrorState; NoInput leads to ShowCodeEmailErrorButtonsState.
     */
    object CodeEmailErrorState : MachineState("CodeEmailError", true) {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.NoInput -> ShowCodeEmailErrorButtonsState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_code_incorrect, analyticMessageName = message_name.ErrorCode),
                Answer.BotAnswer(R.string.chat_recovery_try_enter_again, analyticMessageName = message_name.TryAgain)
            )
        }
    }

    /**
     * Email counterpart of ShowCodePhoneErrorButtonsState. The typed-code branches are listed in a
     * different order, which changes nothing because each matches a distinct input type.
     */
    object ShowCodeEmailErrorButtonsState : MachineState("ShowCodeEmailErrorButtons") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    sendNewCodeOption -> RequestCodeFromEmailManuallyState
                    tryOtherWayOption -> ChooseRecoveryWayState
                    else -> illegalInput(input)
                }
                is MergeState2.MergeInfoInput -> CodeIsCorrectState
                is MergeState2.CodeIsExpired -> CodeEmailExpiredState
                is MergeState2.CodeError -> CodeEmailErrorState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                sendNewCodeOption,
                tryOtherWayOption,
                doOnEnd = { stateMachine.stop() }
            )
        }
    }

    /**
     * Email counterpart of CodePhoneExpiredState: buttons only, with no typed input accepted.
     */
    object CodeEmailExpiredState : MachineState("CodeEmailExpired") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    sendNewCodeOption -> RequestCodeFromEmailManuallyState
                    tryOtherWayOption -> ChooseRecoveryWayState
                    else -> illegalInput(input)
                }
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_code_expired, analyticMessageName = message_name.OldCode),
                sendNewCodeOption,
                tryOtherWayOption
            )
        }
    }

    /**
     * End of a successful code check. Which buttons the user can pick depends on the enterState
     * branch: a rejected merge offers support or start reading, NONE and ZERO offer
     * howToReadOption, and the other balances offer okayLetsGoOption or needDetailsOption.
     */
    object CodeIsCorrectState : MachineState("CodeIsCorrect") {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.ButtonSelected -> when (input.button) {
                    // needDetailsOption, howToReadOption and startReadingOption all lead to the
                    // same paywall state.
                    needDetailsOption -> ShowPaywallState
                    howToReadOption -> ShowPaywallState
                    startReadingOption -> ShowPaywallState
                    okayLetsGoOption -> ExitFromChatState
                    goToSupportOption -> ShowSupportState
                    else -> illegalInput(input)
                }
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            // The value from getCurrentState() supplies the merge state, balance and both flags
            // read below.
            val mergeInfo = stateMachine.getCurrentState()
            val messages = when (mergeInfo.state) {
                // REJECT is checked before the balance, so a rejected merge always gets these
                // three answers whatever the balance is.
                MergeState.REJECT -> arrayOf<Answer>(rejectMessage, goToSupportOption, startReadingOption)
                else -> when (mergeInfo.balance) {
                    SubscriptionBalance.NONE, SubscriptionBalance.ZERO -> arrayOf<Answer>(codeCorrectMessage, howToReadOption)
                    // Worked example: SIX_MONTH with both flags true gives 4 success bubbles + 1
                    // offer + 4 promo entries = 9 answers. If either flag is false, the result is
                    // 4 + 1 + 2 = 7. Array plus builds new arrays, so the shared arrays below are
                    // not changed.
                    SubscriptionBalance.SIX_MONTH -> successMessages + sixMonthOfferButton +
                        (if (mergeInfo.hasPlus && mergeInfo.hasLanvivanOption) promoOptions else supportOptions)
                    // Same composition as SIX_MONTH; only the offer bubble differs.
                    SubscriptionBalance.YEAR -> successMessages + yearOrMonthOfferButton +
                        (if (mergeInfo.hasPlus && mergeInfo.hasLanvivanOption) promoOptions else supportOptions)
                }
            }
            // The spread operator passes the chosen array as the vararg answers, with no doOnEnd
            // callback.
            stateMachine.showBubbles(*messages)
        }

        /**
         * This is the only state in this object that overrides onEnter, and it uses it to call
         * pause().
         */
        override fun onEnter(stateMachine: RecoveryStateMachine) {
            stateMachine.pause()
        }
    }

    object ExitFromChatState : MachineState("ExitFromChat") {
        /**
         * Terminal state: it returns null for any input, as ShowPaywallState and ShowSupportState
         * also do.
         */
        override fun nextState(input: MergeState2): MachineState? = null

        override fun enterState(stateMachine: RecoveryStateMachine) {
            // Leaving the chat goes through openLibrary().
            stateMachine.openLibrary()
        }
    }

    object ShowPaywallState : MachineState("ShowPaywall") {
        override fun nextState(input: MergeState2): MachineState? = null

        override fun enterState(stateMachine: RecoveryStateMachine) {
            // The paywall state calls reset() on the machine and shows no bubbles.
            stateMachine.reset()
        }
    }

    object ShowSupportState : MachineState("ShowSupport") {
        override fun nextState(input: MergeState2): MachineState? = null

        override fun enterState(stateMachine: RecoveryStateMachine) {
            // The support state only calls clearBubbles().
            stateMachine.clearBubbles()
        }
    }

    /**
     * No nextState in this object returns WelcomeState. After the greeting, NoInput leads to
     * ChooseRecoveryWayState.
     */
    object WelcomeState : MachineState("Welcome", true) {
        override fun nextState(input: MergeState2): MachineState? =
            when (input) {
                is MergeState2.NoInput -> ChooseRecoveryWayState
                else -> illegalInput(input)
            }

        override fun enterState(stateMachine: RecoveryStateMachine) {
            stateMachine.showBubbles(
                Answer.BotAnswer(R.string.chat_recovery_welcome, analyticMessageName = message_name.GreatingUnkown),
            )
        }
    }

    /**
     * These three buttons are shown only by ChooseRecoveryWayState. Their answerOrder values 1 to
     * 3 match the order in which they are passed there.
     */
    private val recoveryCodeOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_recovery_code, analyticMessageName = message_name.ChosenMessage, answerOrder = 1)
    private val emailOrPhoneOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_email_or_phone, analyticMessageName = message_name.ChosenMessage, answerOrder = 2)
    private val doNotNeedOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_do_not_need, analyticMessageName = message_name.ChosenMessage, answerOrder = 3)

    private val otherAccountOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_other_account, analyticMessageName = message_name.ChosenMessage, answerOrder = 1)
    /**
     * startReadingOption is shared by RecoveryAlreadyMergedErrorState (after otherAccountOption)
     * and the REJECT branch (after goToSupportOption, which also has order 1).
     */
    private val startReadingOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_start_reading, analyticMessageName = message_name.ChosenMessage, answerOrder = 2)

    /**
     * sendNewCodeOption and tryOtherWayOption are shown together, with orders 1 and 2, in four of
     * the error and expired states.
     */
    private val sendNewCodeOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_send_new_code, analyticMessageName = message_name.ChosenMessage, answerOrder = 1)
    private val tryOtherWayOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_try_other_way, delay = 500, analyticMessageName = message_name.ChosenMessage, answerOrder = 2)
    /**
     * Same text and delay as tryOtherWayOption; only answerOrder differs, set to 1 for states
     * where it is the only button.
     */
    private val tryOtherWaySingleOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_try_other_way, delay = 500, analyticMessageName = message_name.ChosenMessage, answerOrder = 1)

    /**
     * Property initializers run top to bottom, so each array below refers only to values declared
     * above it. This bubble is also shown alone in the NONE and ZERO branch.
     */
    private val codeCorrectMessage = Answer.BotAnswer(R.string.chat_recovery_code_correct, analyticMessageName = message_name.AccountFounded)

    /**
     * The delays rise 1100, 1700, 2700 across the bubbles. The last bubble also carries Image.TOP
     * and a bubbleman state with its own bubblemanDelay of 800.
     */
    private val successMessages = arrayOf<Answer>(
        codeCorrectMessage,
        Answer.BotAnswer(R.string.chat_recovery_about_yandex_plus, delay = 1100, analyticMessageName = message_name.AboutSubscription),
        Answer.BotAnswer(R.string.chat_recovery_no_more_lanvivan, delay = 1700, analyticMessageName = message_name.OldLanvivan),
        Answer.BotAnswer(R.string.chat_recovery_about_plus, delay = 2700, image = Image.TOP, bubblemanRes = LoginIds.state_surprised, bubblemanDelay = 800, analyticMessageName = message_name.PlusBenefits),
    )
    /**
     * Despite its name this is a BotAnswer, not a ButtonAnswer. No nextState branch matches it,
     * and it appears only in the YEAR branch.
     */
    private val yearOrMonthOfferButton = Answer.BotAnswer(R.string.chat_recovery_free_yandex_plus_12_month, delay = 2700, bubblemanRes = LoginIds.state_happy, analyticMessageName = message_name.YouHadLanvivan)
    /**
     * Shown only in the SIX_MONTH branch, with the same delay and bubbleman state as the YEAR
     * offer.
     */
    private val sixMonthOfferButton = Answer.BotAnswer(R.string.chat_recovery_free_yandex_plus_6_month, delay = 2700, bubblemanRes = LoginIds.state_happy, analyticMessageName = message_name.YouHadLanvivan)
    /**
     * Reaches the screen only through supportOptions. It has delay 0 and its own bubbleman state,
     * and CodeIsCorrectState sends it to the paywall.
     */
    private val needDetailsOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_need_details, delay = 0, analyticMessageName = message_name.ChosenMessage, answerOrder = 1, bubblemanRes = LoginIds.state_happy_2)
    private val howToReadOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_how_to_read, analyticMessageName = message_name.ChosenMessage, answerOrder = 1)
    /**
     * Reaches the screen only through promoOptions, and it is the only button that
     * CodeIsCorrectState sends to ExitFromChatState.
     */
    private val okayLetsGoOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_okay_lets_go, delay = 0, analyticMessageName = message_name.ChosenMessage, answerOrder = 1)
    /**
     * Shown only in the REJECT branch, and it is the only path to ShowSupportState.
     */
    private val goToSupportOption = Answer.ButtonAnswer(textRes = R.string.chat_recovery_go_to_support, analyticMessageName = message_name.ChosenMessage, answerOrder = 1)
    private val promoEmail = Answer.BotAnswer(R.string.chat_recovery_promo_email, bubblemanRes = LoginIds.state_happy_2, analyticMessageName = message_name.Promo)
    private val goReading = Answer.BotAnswer(R.string.chat_recovery_go_reading, analyticMessageName = message_name.Go2Read)

    /**
     * Used when both merge flags are true: two bot bubbles, then okayLetsGoOption, with
     * Answer.EmptyAnswer last.
     */
    private val promoOptions = arrayOf<Answer>(
        promoEmail,
        goReading,
        okayLetsGoOption,
        Answer.EmptyAnswer
    )
    /**
     * Used when either flag is false: needDetailsOption, then Answer.EmptyAnswer last, as in
     * promoOptions.
     */
    private val supportOptions = arrayOf<Answer>(
        needDetailsOption,
        Answer.EmptyAnswer
    )
    /**
     * Shown first in the REJECT branch of CodeIsCorrectState, ahead of its two buttons.
     */
    private val rejectMessage = Answer.BotAnswer(R.string.chat_recovery_reject_recovery, analyticMessageName = message_name.Unable2restore)
}
