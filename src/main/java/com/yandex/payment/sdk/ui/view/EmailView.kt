/*
 * Provides an email input field that checks its text with an injected validator and exposes the
 * email only while the text passes. Each edit revalidates silently, and losing focus revalidates
 * with the error shown. Both paths then notify the registered callback.
 */
package com.yandex.payment.sdk.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.yandex.payment.sdk.R
import com.yandex.xplat.payment.sdk.BaseValidator
import com.yandex.xplat.payment.sdk.PaymentDataFactory
import nu.EmailViewBinding

class EmailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = EmailViewBinding.inflate(LayoutInflater.from(context), this)
    private var email: String? = null
    /**
     * Read on the first non-blank validation, so setValidator must be called before text is
     * entered or set; otherwise UninitializedPropertyAccessException is thrown.
     */
    private lateinit var validator: BaseValidator
    private var callback: () -> Unit = {}
    var onFocusChanged: (Boolean) -> Unit = {}

    init {
        orientation = VERTICAL

        binding.layout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateEmail(false)
            }
        })

        binding.layout.editText?.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged.invoke(hasFocus)
            if (!hasFocus) {
                validateEmail(true)
            }
        }
    }

    // Stores the entered value as the email only when it passes validation.
    private fun validateEmail(showError: Boolean) {
        // Reset first so that a previously valid email and any old error disappear when the new
        // text is empty or invalid.
        email = null
        binding.layout.isErrorEnabled = false
        binding.layout.error = null
        val value = binding.layout.editText?.text?.toString().orEmpty()
        // Blank text, such as a field holding only spaces, skips validation and leaves email null
        // with no error shown.
        if (value.isNotBlank()) {
            val error = validator.validate(PaymentDataFactory.ofToken(value))

            if (error != null) {
                if (showError) {
                    binding.layout.isErrorEnabled = true
                    // The validator's own message is used when present; the generic string applies
                    // only when the error carries no value.
                    binding.layout.error =
                        error.value ?: resources.getString(R.string.paymentsdk_email_error)
                }
            } else {
                email = value
            }
        }
        // Runs after every validation, valid or not, including on each keystroke.
        callback.invoke()
    }

    fun hasEmail() = !email.isNullOrBlank()

    fun getEmail(): String? = email

    fun setCallback(onEmailFinishEditing: () -> Unit) {
        this.callback = onEmailFinishEditing
    }

    /**
     * setText fires afterTextChanged, which revalidates and overwrites this value, so an invalid
     * address ends up as null.
     */
    fun setEmail(email: String?) {
        this.email = email
        binding.layout.editText?.setText(email)
    }

    fun setValidator(emailValidator: BaseValidator) {
        validator = emailValidator
    }
}
