/*
 * Runs a compact card form that moves between card-number states and card-details states, and
 * reports validation errors, state changes and analytics events. Callbacks on the three inputs
 * feed setCardState, refreshCardState and updateValidationState, and these animate the layout and
 * notify the public listeners. Going from a number state to a details state collapses the card
 * number field and shows the date and CVN fields; going back expands it. The mutable state field
 * is shared by every callback and public method. Analytics events are dropped until
 * setInputEventListener has stored a listener.
 */
package com.yandex.payment.evsanix.bind.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.ui.binding2.CardInputViewImplBinding
import app.payment.scan.CardScanListener
import app.payment.scan.CardScannerController
import com.yandex.payment.sdk.core.camerascanner.CardScanData
import com.yandex.payment.sdk.core.camerascanner.CardScannerError
import com.yandex.payment.sdk.core.utils.i_2
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.R
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.ButtonNameForAnalytics
import com.yandex.xplat.payment.sdk.K_2
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.S_2
import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics
import com.yandex.xplat.payment.sdk.U_2
import payment.ui2.PaymentEvent

/**
 * Drives the compact card form: the card number, expiration date and CVN inputs,
 * the animated collapse and expand of the card number field, the validation state
 * and the analytics events.
 */
public class CardFormController(
    binding: CardInputViewImplBinding,
    validators: U_2,
    private val cardScanner: CardScannerController?,
    private val debrandingEnabled: Boolean,
    private val noCvvMirEnabled: Boolean,
    scannerEnabled: Boolean
) {

    private val cardNumberInput: DKCardNumberInput = binding.cardNumberInput
    private val expirationDateInput: DKExpirationDateInput = binding.expirationDateInput
    private val cvnInput: DKCvnInput = binding.cvnInput
    private val binding = binding
    private val scannerImageView: ImageView = binding.cardNumberInput.scannerImageView
    private val clearInputView: ImageView = binding.cardNumberInput.clearInputView
    private val scannerCallback = ScannerCallback()
    /**
     * This one duration is used by both width animations and by the delayed refill in
     * setCardAndDate, so the three stay in step.
     */
    private val animationDuration: Long =
        binding.root.resources.getInteger(R.integer.paymentsdk_prebuilt_card_number_animation_duration)
            .toLong()

    public var validationListener: ((ValidationError) -> Unit)? = null
    public var stateChangeListener: ((CardInput.State, CardInput.State) -> Unit)? = null
    public var cardInfoListener: ((String?) -> Unit)? = null
    public var cardTypeListener: ((Any?) -> Unit)? = null
    private var eventListener: ((PaymentEvent) -> Unit)? = null

    public var saveCard: Boolean = false
    /**
     * The form starts in CARD_NUMBER, and only setCardState changes it.
     */
    public var state: CardInput.State = CardInput.State.CARD_NUMBER
        private set

    /**
     * This is false whenever cardScanner is null, so every scanner icon rule below falls back to
     * hiding the icon.
     */
    private val scannerAvailable: Boolean = cardScanner?.isAvailable == true && scannerEnabled

    init {
        cardNumberInput.enableDebranding = debrandingEnabled
        cardNumberInput.validator = validators.d()
        cardNumberInput.onFinish = { completed ->
            if (completed) {
                eventListener?.invoke(PaymentEvent.Complete(TextFieldNameForAnalytics.CARD_NUMBER))
                // A finished, valid number moves to CARD_NUMBER_VALID. From a details state this
                // expands the field, because setCardState expands on any move into a non-details
                // state.
                setCardState(CardInput.State.CARD_NUMBER_VALID)
                cardInfoListener?.invoke(K_2.c(cardNumberInput.cardNumber))
            } else {
                setCardState(CardInput.State.CARD_NUMBER)
                cardInfoListener?.invoke(null)
            }
        }
        // The clear icon and the scanner icon are never shown together: an empty field shows only
        // the scanner icon, and only when a scanner is available.
        cardNumberInput.onEmpty = { empty ->
            clearInputView.visibility = if (empty) View.GONE else View.VISIBLE
            scannerImageView.visibility = if (empty && scannerAvailable) View.VISIBLE else View.GONE
        }
        cardNumberInput.onCardTypeChangedListener = { cardType ->
            cvnInput.setCardType(cardType)
            cardTypeListener?.invoke(i_2.m(cardType.e()))
        }
        cardNumberInput.onFocus = {
            Handler(Looper.getMainLooper()).post {
                setCardState(
                    if (cardNumberInput.isValid()) CardInput.State.CARD_NUMBER_VALID
                    else CardInput.State.CARD_NUMBER
                )
            }
        }
        cardNumberInput.callback = { updateValidationState() }
        cardNumberInput.onKeyboardAction = { advanceFromCardNumber() }
        expirationDateInput.validator = validators.c()
        // Any date callback ends in refreshCardState, which always picks a details state. If this
        // fires while the form is in a number state, the card number field collapses.
        expirationDateInput.callback = { completed ->
            val valid = expirationDateInput.isValid()
            if (valid && completed) cvnInput.focus()
            if (valid) {
                // This fires on every callback while the date is valid, not only on the first one.
                eventListener?.invoke(PaymentEvent.Complete(TextFieldNameForAnalytics.EXPIRATION_DATE))
            }
            refreshCardState()
        }
        expirationDateInput.onKeyboardAction = { cvnInput.focus() }
        cvnInput.validator = validators.a()
        cvnInput.noCvvMirEnabled = noCvvMirEnabled
        cvnInput.callback = {
            if (cvnInput.isValid()) {
                eventListener?.invoke(PaymentEvent.Complete(TextFieldNameForAnalytics.CVN))
            }
            refreshCardState()
        }
        cvnInput.onKeyboardAction = { hideKeyboard(binding.getRoot()) }
        clearInputView.visibility = if (cardNumberInput.cardNumber.isNotEmpty()) View.VISIBLE else View.GONE
        // Clearing also refocuses the card number field so the user can type again at once.
        clearInputView.setOnClickListener {
            cardNumberInput.clear()
            cardNumberInput.focus()
        }
        scannerImageView.visibility = if (scannerAvailable) View.VISIBLE else View.GONE
        scannerImageView.setOnClickListener {
            eventListener?.invoke(PaymentEvent.ButtonPressed(ButtonNameForAnalytics.SCANNER_BUTTON))
            // The click only registers scannerCallback with the scanner. Results come back through
            // ScannerCallback below.
            cardScanner?.setCallback(scannerCallback)
        }
    }

    /**
     * Errors are checked in a fixed order. A card number error wins only while a number state is
     * showing. After that, a date and CVN error together give WrongDateCvv. For example, in
     * CARD_DETAILS with only the CVN in error, the result is WrongCvv.
     */
    private fun updateValidationState() {
        val cvnError = cvnInput.hasError
        val expirationError = expirationDateInput.hasError
        val cardError = cardNumberInput.hasError
        val error = when {
            isCardNumberState() && cardError -> ValidationError.WrongNumber
            cvnError && expirationError -> ValidationError.WrongDateCvv
            cvnError -> ValidationError.WrongCvv
            expirationError -> ValidationError.WrongDate
            else -> ValidationError.None
        }
        validationListener?.invoke(error)
    }

    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * This is true for CARD_NUMBER and CARD_NUMBER_VALID only.
     */
    private fun isCardNumberState(): Boolean =
        state == CardInput.State.CARD_NUMBER || state == CardInput.State.CARD_NUMBER_VALID

    private fun fillCardAndDate(card: String, date: String) {
        cardNumberInput.externalPreparedNumber = card
        expirationDateInput.date = date
    }

    /**
     * The format is computed from the current card number and noCvvMirEnabled, so the CVN field
     * can stay hidden even when the details are shown, depending on the card typed.
     */
    private fun setExpirationVisible(visible: Boolean) {
        val format = S_2.f.a(
            S_2.f.c(cardNumberInput.cardNumber).e(),
            noCvvMirEnabled
        )
        binding.expirationDateInput.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cvnInput.visibility =
            if (visible && format.c() != 0) View.VISIBLE else View.GONE
        binding.expirationToCvnSpace.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cardNumberSpace.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A repeated state is a no-op, so the listener and the animations fire only on real changes.
     * Moving within a group, such as CARD_NUMBER to CARD_NUMBER_VALID, changes no layout.
     */
    private fun setCardState(newState: CardInput.State) {
        val oldState = state
        if (newState == oldState) return
        val isCardNumberStateOld =
            oldState == CardInput.State.CARD_NUMBER || oldState == CardInput.State.CARD_NUMBER_VALID
        val isCardDetailsStateNew =
            newState == CardInput.State.CARD_DETAILS || newState == CardInput.State.CARD_DETAILS_VALID
        when {
            // When the form collapses, focus goes to the first detail still needed: the CVN if the
            // date is already valid, otherwise the date.
            isCardNumberStateOld && isCardDetailsStateNew -> {
                collapseCardNumber()
                cardNumberInput.onCollapse()
                if (expirationDateInput.isValid()) cvnInput.focus()
                else expirationDateInput.focus()
            }
            // This branch covers, for example, CARD_DETAILS to CARD_NUMBER, which expands the
            // field again.
            !isCardNumberStateOld && !isCardDetailsStateNew -> expandCardNumber()
        }
        // The listener runs before state is assigned, so reading state inside it still gives the
        // old value.
        stateChangeListener?.invoke(oldState, newState)
        state = newState
    }

    /**
     * CARD_DETAILS_VALID requires all three inputs to be valid; anything less gives CARD_DETAILS.
     * Validation is then re-sent, so the error shown matches the new state.
     */
    private fun refreshCardState() {
        val newState = if (cardNumberInput.isValid() &&
            expirationDateInput.isValid() &&
            cvnInput.isValid()
        ) {
            CardInput.State.CARD_DETAILS_VALID
        } else {
            CardInput.State.CARD_DETAILS
        }
        setCardState(newState)
        updateValidationState()
    }

    private fun collapseCardNumber() {
        // The date and CVN fields are shown before the width starts shrinking.
        setExpirationVisible(true)
        if (scannerAvailable) scannerImageView.visibility = View.GONE
        clearInputView.visibility = View.GONE
        val collapsedWidth =
            binding.root.resources.getDimensionPixelSize(R.dimen.paymentsdk_prebuilt_dk_card_number_input_collapsed_width)
        // The animation goes from the field's current measured width to the collapsed dimension.
        // Each frame writes the width back through the layout params to trigger a new layout.
        val animator = ValueAnimator.ofInt(binding.cardNumberInput.width, collapsedWidth)
        animator.duration = animationDuration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updated ->
            val animatedWidth = updated.animatedValue as Int
            val cardNumberInputLayoutParams = binding.cardNumberInput.layoutParams
            cardNumberInputLayoutParams.width = animatedWidth
            binding.cardNumberInput.layoutParams = cardNumberInputLayoutParams
        }
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            // When the animation ends, the width is pinned to the exact collapsed dimension and
            // the number switches to MASKED.
            override fun onAnimationEnd(animation: Animator) {
                val cardNumberInputLayoutParams = binding.cardNumberInput.layoutParams
                cardNumberInputLayoutParams.width =
                    binding.root.resources.getDimensionPixelSize(R.dimen.paymentsdk_prebuilt_dk_card_number_input_collapsed_width)
                binding.cardNumberInput.layoutParams = cardNumberInputLayoutParams
                binding.cardNumberInput.state = DKCardNumberInput.State.MASKED
            }
        })
    }

    private fun expandCardNumber() {
        setExpirationVisible(false)
        // FULL is set before the animation, so the whole number is shown while the field widens.
        binding.cardNumberInput.state = DKCardNumberInput.State.FULL
        val expandedWidth =
            binding.root.resources.getDimensionPixelSize(R.dimen.paymentsdk_prebuilt_dk_card_number_input_expanded_width)
        val animator = ValueAnimator.ofInt(binding.cardNumberInput.width, expandedWidth)
        animator.duration = animationDuration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updated ->
            val animatedWidth = updated.animatedValue as Int
            val cardNumberInputLayoutParams = binding.cardNumberInput.layoutParams
            cardNumberInputLayoutParams.width = animatedWidth
            binding.cardNumberInput.layoutParams = cardNumberInputLayoutParams
        }
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                val cardNumberInputLayoutParams = binding.cardNumberInput.layoutParams
                // After expanding, the field returns to MATCH_PARENT instead of the fixed expanded
                // width. The icons are then restored by the same rule as onEmpty.
                cardNumberInputLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.cardNumberInput.layoutParams = cardNumberInputLayoutParams
                clearInputView.visibility =
                    if (binding.cardNumberInput.cardNumber.isNotEmpty()) View.VISIBLE else View.GONE
                scannerImageView.visibility =
                    if (clearInputView.visibility == View.VISIBLE || !scannerAvailable) View.GONE else View.VISIBLE
            }
        })
    }

    public fun setCardAndDate(card: String, date: String) {
        // In a details state, all three inputs are cleared and the form goes back to CARD_NUMBER,
        // which starts the expand animation. In a number state the values are filled in at once.
        if (state == CardInput.State.CARD_DETAILS || state == CardInput.State.CARD_DETAILS_VALID) {
            expirationDateInput.clear()
            cvnInput.clear()
            cardNumberInput.clear()
            setCardState(CardInput.State.CARD_NUMBER)
            // Fill in only after the card number field has finished expanding.
            Handler(Looper.getMainLooper()).postDelayed(
                { fillCardAndDate(card, date) },
                animationDuration
            )
        } else {
            fillCardAndDate(card, date)
        }
    }

    /**
     * Focus goes to the field the current state still needs. Any other State value is ignored.
     */
    public fun handleNextAction() {
        when (state) {
            CardInput.State.CARD_NUMBER -> cardNumberInput.focus()
            CardInput.State.CARD_NUMBER_VALID -> cardNumberInput.focus()
            CardInput.State.CARD_DETAILS_VALID -> cvnInput.focus()
            CardInput.State.CARD_DETAILS -> {
                if (expirationDateInput.isValid()) cvnInput.focus()
                else expirationDateInput.focus()
            }
            else -> Unit
        }
    }

    /**
     * Only CARD_NUMBER_VALID moves forward. If the date and CVN are already valid it goes straight
     * to CARD_DETAILS_VALID; otherwise it goes to CARD_DETAILS and shows any date or CVN errors.
     * From any other state the keyboard is just hidden.
     */
    public fun advanceFromCardNumber() {
        if (state == CardInput.State.CARD_NUMBER_VALID) {
            if (expirationDateInput.isValid() && cvnInput.isValid()) {
                setCardState(CardInput.State.CARD_DETAILS_VALID)
                cvnInput.focus()
            } else {
                setCardState(CardInput.State.CARD_DETAILS)
                updateValidationState()
            }
        } else {
            hideKeyboard(binding.root)
        }
    }

    /**
     * The date and CVN are cleared before the state changes, and the card number input is reset
     * last, after any expand has started.
     */
    public fun reset() {
        expirationDateInput.clear()
        cvnInput.clear()
        setCardState(CardInput.State.CARD_NUMBER)
        cardNumberInput.reset()
    }

    /**
     * The same listener is wired into each input and kept for this controller's own events. The
     * scanner button's availability is reported straight away.
     */
    public fun setInputEventListener(listener: (PaymentEvent) -> Unit) {
        cardNumberInput.inputEventListener = { listener(it) }
        expirationDateInput.inputEventListener = { listener(it) }
        cvnInput.inputEventListener = { listener(it) }
        eventListener = listener
        listener(
            PaymentEvent.ButtonAvailable(
                scannerAvailable,
                ButtonNameForAnalytics.SCANNER_BUTTON
            )
        )
    }

    public fun setHelpCallback(helpCallback: (Any?) -> Unit) {
        cvnInput.helpCallback = helpCallback
    }

    /**
     * This returns null unless all three inputs are valid. The bank is always UnknownBank and
     * saveCard is read at call time.
     */
    public fun buildNewCard(): NewCard? {
        return if (cardNumberInput.isValid() &&
            expirationDateInput.isValid() &&
            cvnInput.isValid()
        ) {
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

    private inner class ScannerCallback : CardScanListener {
        override fun onSuccess(data: CardScanData) {
            // A scan result is ignored once the form has collapsed into a details state, so a scan
            // cannot overwrite a number that is already masked.
            if (state != CardInput.State.CARD_NUMBER && state != CardInput.State.CARD_NUMBER_VALID) {
                return
            }
            eventListener?.invoke(PaymentEvent.Complete(TextFieldNameForAnalytics.SCANNER))
            cardNumberInput.externalPreparedNumber = data.a()
        }

        override fun onError(error: CardScannerError) {
            eventListener?.invoke(PaymentEvent.Error(error.name))
        }

        override fun onCancel() {
            eventListener?.invoke(PaymentEvent.ButtonPressed(ButtonNameForAnalytics.CLOSE_SCANNER_BUTTON))
        }
    }
}
