/*
 * Drives a card entry form with number, expiration date and CVN fields as a small state machine
 * over CardInput.State. Callbacks wired in init feed setState, refreshCardState and
 * updateErrorText. setState compares the old and new state: it collapses the number field and
 * shows the date and CVN fields, or expands the number field back and hides them, each with a
 * width animation of the same duration. The current state is shared by every public method, and
 * caller-supplied listeners receive state changes, completion and error events, the card number
 * and the card type.
 */
package payment.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import com.yandex.payment.sdk.core.camerascanner.CardScanData
import com.yandex.payment.sdk.core.camerascanner.CardScannerError
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.R
import com.yandex.payment.sdk.ui.view.card.CardNumberInput
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.K_2
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics
import com.yandex.xplat.payment.sdk.U_2
import nu.CardInputBinding
import app.payment.scan.CardScanListener
import app.payment.scan.CardScannerController

/**
 * Owns the three input views of the binding; the validators object only supplies the validators
 * set in init and is not kept as a field.
 */
internal class CardInputController(
    private val binding: CardInputBinding,
    validators: U_2,
    private val scanner: CardScannerController?,
    private val debrandingEnabled: Boolean
) {
    private val cardNumberInput = binding.cardNumberInput
    private val expirationDateInput = binding.expirationDateInput
    private val cvnInput = binding.cvnInput
    private val scanCallback = CardScanCallback()
    /**
     * Integer resource used both as the animators' duration and as the postDelayed delay in
     * prefillCardData, so both are in milliseconds.
     */
    private val animationDuration = binding.root.resources.getInteger(R.integer.paymentsdk_prebuilt_card_number_animation_duration)
    /**
     * Computed once in init: false when scanner is null, otherwise whatever isAvailable() returns;
     * later icon visibility changes check this flag.
     */
    private val scannerAvailable: Boolean

    /**
     * Starts in CARD_NUMBER, so the first setState(CARD_NUMBER) is a no-op and triggers no
     * animation.
     */
    private var state = CardInput.State.CARD_NUMBER
    /**
     * Copied into NewCard by createNewCard; false until setSaveCard is called.
     */
    private var saveCard = false

    private var stateListener: ((CardInput.State, CardInput.State) -> Unit)? = null
    private var cardNumberListener: ((String?) -> Unit)? = null
    private var cardTypeListener: ((Any?) -> Unit)? = null
    /**
     * Also set by setInputListener; the controller itself sends Complete and Error events through
     * it.
     */
    private var inputListener: ((PaymentEvent) -> Unit)? = null

    init {
        cardNumberInput.apply {
            setEnableDebranding(debrandingEnabled)
            setValidator(validators.d())
            // complete is true: report completion, move to CARD_NUMBER_VALID, then pass K_2.c of
            // the number to cardNumberListener. complete is false: return to CARD_NUMBER and send
            // null.
            setOnFinish { complete ->
                if (complete) {
                    inputListener?.invoke(PaymentEvent.Complete(TextFieldNameForAnalytics.CARD_NUMBER))
                    setState(CardInput.State.CARD_NUMBER_VALID)
                    cardNumberListener?.invoke(K_2.c(cardNumberInput.cardNumber))
                } else {
                    setState(CardInput.State.CARD_NUMBER)
                    cardNumberListener?.invoke(null)
                }
            }
            setOnCardTypeChangedListener { paymentSystem ->
                cvnInput.setCardType(paymentSystem)
                // cvnInput gets the raw paymentSystem, while cardTypeListener gets the converted
                // value.
                val cardPaymentSystem = com.yandex.payment.sdk.core.utils.i_2.m(paymentSystem.e())
                cardTypeListener?.invoke(cardPaymentSystem)
            }
            setOnFocus {
                // Posting defers the check to a later message on the main looper, after the focus
                // callback has returned. The number field's j() result is read at that moment and
                // picks the number state.
                Handler(Looper.getMainLooper()).post {
                    if (cardNumberInput.j()) {
                        setState(CardInput.State.CARD_NUMBER_VALID)
                    } else {
                        setState(CardInput.State.CARD_NUMBER)
                    }
                }
            }
            setCallback {
                updateErrorText()
            }

            setOnKeyboardAction {
                proceedToCardDetails()
            }
        }

        expirationDateInput.apply {
            setValidator(validators.c())
            setCallback {
                val valid = expirationDateInput.l()
                // The CVN field's g() is called only when l() holds and the callback flag is true;
                // the Complete event needs only l().
                if (valid && it) {
                    cvnInput.g()
                }
                if (valid) {
                    inputListener?.invoke(PaymentEvent.Complete(TextFieldNameForAnalytics.EXPIRATION_DATE))
                }
                // Any date change re-evaluates all three fields, which can move between
                // CARD_DETAILS and CARD_DETAILS_VALID.
                refreshCardState()
            }
            setOnKeyboardAction {
                cvnInput.g()
            }
        }

        cvnInput.apply {
            setValidator(validators.a())
            setCallback {
                if (cvnInput.i()) {
                    inputListener?.invoke(PaymentEvent.Complete(TextFieldNameForAnalytics.CVN))
                }
                // Unlike the date callback, the CVN callback never calls cvnInput.g() on itself.
                refreshCardState()
            }
        }

        // Smart cast on scanner works because it is a val; with null, the icon stays hidden and
        // the click listener does nothing.
        scannerAvailable = scanner != null && scanner.isAvailable()
        binding.scannerIcon.isVisible = scannerAvailable
        binding.scannerIcon.setOnClickListener {
            scanner?.onClick(scanCallback)
        }
    }

    /**
     * Toggles the date and CVN inputs together with the two spacers around them, so the number
     * field is alone in its row when they are hidden.
     */
    private fun setSecondaryFieldsVisible(visible: Boolean) {
        binding.expirationDateInput.isVisible = visible
        binding.cvnInput.isVisible = visible
        binding.expirationToCvnSpace.isVisible = visible
        binding.numberToExpirationSpace.isVisible = visible
    }

    private fun collapseCardNumberInput() {
        setSecondaryFieldsVisible(true)
        // Scanner views are hidden only if they were shown, which keeps them hidden when no
        // scanner exists.
        if (scannerAvailable) {
            binding.scannerIcon.isVisible = false
            binding.numberToScannerSpace.isVisible = false
        }
        val dimen = binding.root.resources.getDimensionPixelSize(R.dimen.paymentsdk_prebuilt_card_number_input_collapsed_width)
        // Animates width from the current pixel width to the collapsed dimension. Each frame
        // reassigns layoutParams so the new width is laid out.
        ValueAnimator.ofInt(binding.cardNumberInput.width, dimen).apply {
            duration = animationDuration.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val cardNumberInput = binding.cardNumberInput
                cardNumberInput.layoutParams = cardNumberInput.layoutParams.apply {
                    width = it.animatedValue as Int
                }
            }
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                // Snaps to the exact collapsed width and masks the number only after the animation
                // ends, so the full number stays visible while shrinking.
                override fun onAnimationEnd(p0: Animator) {
                    val cardNumberInput = binding.cardNumberInput
                    cardNumberInput.layoutParams = cardNumberInput.layoutParams.apply {
                        width = binding.root.resources.getDimensionPixelSize(R.dimen.paymentsdk_prebuilt_card_number_input_collapsed_width)
                    }
                    binding.cardNumberInput.setState(CardNumberInput.State.MASKED)
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
        }
    }

    private fun expandCardNumberInput() {
        setSecondaryFieldsVisible(false)
        // Errors are hidden when returning to the number step; updateErrorText shows them again
        // only for a number error.
        binding.errorText.isVisible = false
        // Switches to FULL before animating, the reverse of collapse, so the whole number shows as
        // the field grows.
        binding.cardNumberInput.setState(CardNumberInput.State.FULL)
        val dimen = binding.root.resources.getDimensionPixelSize(R.dimen.paymentsdk_prebuilt_card_number_input_expanded_width)
        ValueAnimator.ofInt(binding.cardNumberInput.width, dimen).apply {
            duration = animationDuration.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val cardNumberInput = binding.cardNumberInput
                cardNumberInput.layoutParams = cardNumberInput.layoutParams.apply {
                    width = it.animatedValue as Int
                }
            }
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    val cardNumberInput = binding.cardNumberInput
                    cardNumberInput.layoutParams = cardNumberInput.layoutParams.apply {
                        width = binding.root.resources.getDimensionPixelSize(R.dimen.paymentsdk_prebuilt_card_number_input_expanded_width)
                    }
                    // Scanner icon and spacer come back only once the field has its full width.
                    if (scannerAvailable) {
                        binding.scannerIcon.isVisible = true
                        binding.numberToScannerSpace.isVisible = true
                    }
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
        }
    }

    /**
     * CARD_DETAILS_VALID only when j(), l() and i() of the three fields all return true; otherwise
     * CARD_DETAILS. updateErrorText runs in both cases.
     */
    private fun refreshCardState() {
        if (cardNumberInput.j() && expirationDateInput.l() && cvnInput.i()) {
            setState(CardInput.State.CARD_DETAILS_VALID)
        } else {
            setState(CardInput.State.CARD_DETAILS)
        }
        updateErrorText()
    }

    /**
     * Number is set before the date; each setter may fire its field's callbacks and change state.
     */
    private fun setExternalCardAndDate(card: String, date: String) {
        cardNumberInput.setExternalPreparedNumber(card)
        expirationDateInput.setExternalDate(date)
    }

    /**
     * Error flags are read before choosing a message, and the choice depends on the current state.
     */
    private fun updateErrorText() {
        val hasCvnError = cvnInput.hasError
        val hasExpirationDateError = expirationDateInput.hasError
        val hasCardNumberError = cardNumberInput.hasError

        val text = when {
            // In either number state only a number error counts: takeIf yields null without it,
            // hiding the text even if date or CVN have errors.
            state == CardInput.State.CARD_NUMBER || state == CardInput.State.CARD_NUMBER_VALID ->
                R.string.paymentsdk_prebuilt_wrong_card_number_try_again_message.takeIf { hasCardNumberError }
            // Example: in CARD_DETAILS with both a CVN and a date error, the combined message is
            // chosen before the single-field messages.
            hasCvnError && hasExpirationDateError ->
                R.string.paymentsdk_prebuilt_wrong_date_and_code_try_again_message
            hasCvnError ->
                R.string.paymentsdk_prebuilt_wrong_code_try_again_message
            hasExpirationDateError ->
                R.string.paymentsdk_prebuilt_wrong_date_try_again_message
            else -> null
        }

        if (text != null) {
            val resolvedError = binding.root.context.resources.getString(text)
            // Each call with a message sends a new Error event, so repeated callbacks repeat the
            // event.
            inputListener?.invoke(PaymentEvent.Error(resolvedError))
            binding.errorText.text = resolvedError
            binding.errorText.isVisible = true
        } else {
            binding.errorText.isVisible = false
        }
    }

    fun reset() {
        expirationDateInput.p()
        cvnInput.l()
        // State is reset between clearing the date and CVN and calling the number field's o();
        // from a detail state this starts the expand animation.
        setState(CardInput.State.CARD_NUMBER)
        cardNumberInput.o()
    }

    fun setCardTypeListener(listener: ((Any?) -> Unit)?) {
        cardTypeListener = listener
    }

    /**
     * Forwards each field's own input events to the same listener and keeps it for the
     * controller's own events.
     */
    fun setInputListener(listener: (PaymentEvent) -> Unit) {
        cardNumberInput.setInputEventListener { listener(it) }
        expirationDateInput.setInputEventListener { listener(it) }
        cvnInput.setInputEventListener { listener(it) }
        inputListener = listener
    }

    fun setCardNumberListener(listener: ((String?) -> Unit)?) {
        cardNumberListener = listener
    }

    fun setStateListener(listener: ((CardInput.State, CardInput.State) -> Unit)?) {
        stateListener = listener
    }

    fun setSaveCard(value: Boolean) {
        saveCard = value
    }

    fun setState(newState: CardInput.State) {
        val oldState = state
        // An unchanged state skips the animations, the field calls and the listener.
        if (newState == oldState) {
            return
        }
        // Despite its name, the second flag is true when the old state is a number state. Both
        // true, for example CARD_NUMBER_VALID to CARD_DETAILS, collapses. The else-if expands when
        // the new state is not a detail state and the old one is not a number state, for example
        // CARD_DETAILS to CARD_NUMBER. Moves inside a pair only notify.
        val newStateSupportsExpirationCvn = newState == CardInput.State.CARD_DETAILS || newState == CardInput.State.CARD_DETAILS_VALID
        val prevStateSupportsExpirationCvn = oldState == CardInput.State.CARD_NUMBER || oldState == CardInput.State.CARD_NUMBER_VALID
        if (newStateSupportsExpirationCvn && prevStateSupportsExpirationCvn) {
            collapseCardNumberInput()
            cardNumberInput.h()
            if (expirationDateInput.l()) {
                // Picks the CVN field when the date field's l() holds, and the date field
                // otherwise; focusCurrentField uses the same branch.
                cvnInput.g()
            } else {
                expirationDateInput.j()
            }
        } else if (!newStateSupportsExpirationCvn && !prevStateSupportsExpirationCvn) {
            expandCardNumberInput()
        }
        // The listener runs before state is assigned, so during the call the state field still
        // holds oldState.
        stateListener?.invoke(oldState, newState)

        state = newState
    }

    /**
     * Any state outside the four handled ones does nothing.
     */
    fun focusCurrentField() {
        when (state) {
            CardInput.State.CARD_NUMBER -> cardNumberInput.i()
            CardInput.State.CARD_NUMBER_VALID -> cardNumberInput.i()
            CardInput.State.CARD_DETAILS -> {
                if (expirationDateInput.l()) {
                    cvnInput.g()
                } else {
                    expirationDateInput.j()
                }
            }
            CardInput.State.CARD_DETAILS_VALID -> cvnInput.g()
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Returns null unless all three field checks pass, using the same test as refreshCardState.
     * The bank is always UnknownBank.
     */
    fun createNewCard(): NewCard? {
        return if (cardNumberInput.j() && expirationDateInput.l() && cvnInput.i()) {
            NewCard(
                cardNumberInput.cardNumber,
                expirationDateInput.expirationMonth,
                expirationDateInput.expirationYear,
                cvnInput.cvn,
                saveCard,
                BankName.UnknownBank
            )
        } else {
            null
        }
    }

    fun getCardTypeListener(): ((Any?) -> Unit)? {
        return cardTypeListener
    }

    fun getCardNumberListener(): ((String?) -> Unit)? {
        return cardNumberListener
    }

    fun prefillCardData(card: String, date: String) {
        when (state) {
            // From a detail state, clears the fields and returns to CARD_NUMBER, which starts the
            // expand animation. The values are set after a delay equal to the animation duration.
            // From any other state they are set at once.
            CardInput.State.CARD_DETAILS, CardInput.State.CARD_DETAILS_VALID -> {
                expirationDateInput.p()
                cvnInput.l()
                cardNumberInput.n()
                setState(CardInput.State.CARD_NUMBER)
                // Fill in the new values once the expand animation has finished
                Handler(Looper.getMainLooper()).postDelayed({ setExternalCardAndDate(card, date) }, animationDuration.toLong())
            }
            else -> setExternalCardAndDate(card, date)
        }
    }

    /**
     * Acts only in CARD_NUMBER_VALID. If the date and CVN already pass, it goes straight to
     * CARD_DETAILS_VALID; otherwise it goes to CARD_DETAILS and refreshes the error text. In any
     * other state nothing happens.
     */
    fun proceedToCardDetails() {
        if (state == CardInput.State.CARD_NUMBER_VALID) {
            if (expirationDateInput.l() && cvnInput.i()) {
                setState(CardInput.State.CARD_DETAILS_VALID)
                cvnInput.g()
            } else {
                setState(CardInput.State.CARD_DETAILS)
                updateErrorText()
            }
        }
    }

    /**
     * Inner class so the callback can read the controller's state and fields. Cancel and error are
     * ignored.
     */
    private inner class CardScanCallback: CardScanListener {
        override fun onCancel() {}

        override fun onError(error: CardScannerError) {}

        override fun onSuccess(data: CardScanData) {
            // A scanned number is applied only during the number step; in a detail state the
            // result is dropped.
            if (state == CardInput.State.CARD_NUMBER || state == CardInput.State.CARD_NUMBER_VALID) {
                cardNumberInput.setExternalPreparedNumber(data.a())
            }
        }

    }
}
