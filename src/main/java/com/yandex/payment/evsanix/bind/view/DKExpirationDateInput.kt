/*
 * Wraps a card expiry text field that holds four digits, month then year, with the separator drawn
 * by a span rather than stored as a character. On every edit the text watcher pads a lone month
 * digit above 1, moves the separator span and revalidates, and losing focus revalidates with error
 * display forced on. Each validation recolours the label, sets hasError and then calls the
 * callback. setValidator must run before any text or focus change, because validation reads the
 * lateinit validator.
 */
package com.yandex.payment.evsanix.bind.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.ui.binding2.ExpirationDateInputViewBinding
import com.yandex.payment.evsanix.resolveColor
import com.yandex.payment.evsanix.select.KeyboardUtils
import com.yandex.payment.sdk.ui.R
import com.yandex.xplat.payment.sdk.BaseValidator
import com.yandex.xplat.payment.sdk.PaymentDataFactory
import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics
import com.yandex.xplat.payment.sdk.ValueHolder
import payment.ui2.PaymentEvent
import androidx.appcompat.R as AppCompatR

internal class DKExpirationDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        ExpirationDateInputViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reading this before setValidator throws UninitializedPropertyAccessException, and any text
     * change or focus loss reads it.
     */
    private lateinit var validator: BaseValidator
    /**
     * Becomes true only when an error is shown, and clearError resets it.
     */
    var hasError: Boolean = false
    /**
     * Gets true after text edits and false after focus loss.
     */
    private var callback: (Boolean) -> Unit = {}
    var onKeyboardAction: () -> Unit = {}
    private var inputEventListener: (PaymentEvent) -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setupFilters()

        binding.expirationDateInputText.addTextChangedListener(object : TextWatcher {
            // Set in onTextChanged and read in afterTextChanged; it is true when the edit inserted
            // more characters than it replaced.
            private var isAdding = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val length = editable.length

                if (isAdding) {
                    inputEventListener.invoke(PaymentEvent.TextChange(TextFieldNameForAnalytics.EXPIRATION_DATE))
                    // Typing 5 into an empty field gives length 1 with value 5, so the text
                    // becomes 05, while 1 stays as typed. Deleting back down to 5 is not an
                    // addition, so it is not padded.
                    if (length == 1 && Character.getNumericValue(editable[0]) > 1) {
                        editable.fixLeadingDigit()
                    }
                }

                // Old spans are removed first so that repeated edits never leave several
                // separators.
                editable.getSpans(0, length, SlashSpan::class.java).forEach { editable.removeSpan(it) }
                editable.addSeparatorSpan()
                // With four digits an error is shown; with fewer, an existing error is only
                // cleared once the date validates.
                updateValidationState(canMoveFocus = true, shouldShowError = length == 4)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isAdding = count > before
            }
        })

        binding.expirationDateInputText.setOnFocusChangeListener { _, hasFocus ->
            inputEventListener.invoke(PaymentEvent.FocusChange(hasFocus, TextFieldNameForAnalytics.EXPIRATION_DATE))
            if (!hasFocus) {
                updateValidationState(canMoveFocus = false, shouldShowError = true)
            }
        }

        binding.expirationDateInputText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    onKeyboardAction()
                    true
                }

                else -> false
            }
        }
    }

    // Marks the second month digit so that a separator is drawn after it
    private fun Editable.addSeparatorSpan() {
        // The span covers index 1 only, so for 0525 it marks the first 5 and the separator appears
        // between month and year.
        if (2 <= this.length) {
            this.setSpan(SlashSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // A first month digit above 1 can only be a single-digit month, so it gets a leading zero
    private fun Editable.fixLeadingDigit() {
        val digit = this[0]

        // For 5 this gives 0, and appending the saved digit gives 05; both edits re-enter the text
        // watcher.
        this.replace(0, 1, "0")
        this.append(digit)
    }

    private fun clearError() {
        binding.expirationDateInputLabel.setTextColor(
            resolveColor(context.theme, R.attr.paymentsdk_prebuilt_evsanixInputTitleTextColor)
        )
        hasError = false
    }

    private fun updateValidationState(canMoveFocus: Boolean, shouldShowError: Boolean) {
        val error = validateExpirationDate()
        if (shouldShowError) {
            // Blank input never shows an error, even when focus is lost.
            if (error != null && getInputText().isNotBlank()) {
                // The validator's own message wins, and the generic wrong-date string is used only
                // when it has none.
                val errorText = error.value ?: resources.getString(R.string.paymentsdk_prebuilt_wrong_date_message)
                announceForAccessibility(errorText)
                binding.expirationDateInputLabel.setTextColor(resolveColor(context.theme, AppCompatR.attr.colorError))
                hasError = true
            } else {
                clearError()
            }
        } else if (error == null) {
            clearError()
        }

        callback(canMoveFocus)
    }

    private fun setupFilters() {
        // Only digits pass, and four is the limit because the separator is never stored as text.
        binding.expirationDateInputText.filters = arrayOf(
            DigitsKeyListener(),
            // mm\yy
            InputFilter.LengthFilter(4),
        )
    }

    private fun getInputText(): String {
        return binding.expirationDateInputText.text?.toString() ?: ""
    }

    private fun validateExpirationDate(): ValueHolder? {
        return validator.validate(
            PaymentDataFactory.cardExpiration(
                getExpirationMonth(),
                getExpirationYear()
            )
        )
    }

    fun getExpirationMonth(): String {
        // For 052 the month is 05 and the year is empty, since the year needs all four digits.
        if (getInputText().length < 2) {
            return ""
        }
        return getInputText().substring(0, 2)
    }

    fun getExpirationYear(): String {
        if (getInputText().length == 4) {
            return getInputText().substring(2)
        }
        return ""
    }

    fun focus() {
        requestFocus()
        KeyboardUtils.showKeyboard(binding.expirationDateInputText)
    }

    fun isValid(): Boolean {
        return validateExpirationDate() == null
    }

    fun clear() {
        // Clearing also goes through the text watcher, so it revalidates and calls the callback.
        binding.expirationDateInputText.setText(null)
    }

    fun setCallback(onExpirationDateFinishEditing: (Boolean) -> Unit) {
        callback = onExpirationDateFinishEditing
    }

    fun setDate(date: String) {
        // The text passes the same filters, so non-digits are dropped and anything past four
        // digits is cut off.
        binding.expirationDateInputText.setText(date)
    }

    fun setInputEventListener(listener: (PaymentEvent) -> Unit) {
        inputEventListener = listener
    }

    fun setValidator(expirationDateValidator: BaseValidator) {
        validator = expirationDateValidator
    }
}
