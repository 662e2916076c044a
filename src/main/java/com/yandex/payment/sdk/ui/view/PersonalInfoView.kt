/*
 * A form view that collects first name, last name, phone and email, and reports edits and focus
 * loss through one shared callback. The name fields call the callback directly. The phone field
 * goes through validatePhone, which shows errors only when focus leaves the field. The email field
 * reports through EmailView's own callback. setValidators must run before validatePhone meets a
 * non-blank phone, because phoneValidator is lateinit.
 */
package com.yandex.payment.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import app.binding.PersonalInfoBinding
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.data.PersonalInfo
import com.yandex.payment.sdk.model.data.PersonalInfoVisibility
import com.yandex.xplat.payment.sdk.BaseValidator
import com.yandex.xplat.payment.sdk.CardValidators
import com.yandex.xplat.payment.sdk.PaymentDataFactory

class PersonalInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        PersonalInfoBinding.inflate(LayoutInflater.from(context), this)

    val emailView: EmailView = binding.emailView

    /**
     * Set to a no-op in init, so any events that fire before setCallback do nothing.
     */
    private var callback: () -> Unit
    private lateinit var phoneValidator: BaseValidator

    init {
        callback = { }

        binding.firstNameLayout.editText?.doAfterTextChanged {
            callback()
        }

        binding.firstNameLayout.editText?.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                callback()
            }
        }

        binding.lastNameLayout.editText?.doAfterTextChanged {
            callback()
        }

        binding.lastNameLayout.editText?.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                callback()
            }
        }

        // While the user types, validation runs without showing errors. This clears a stale
        // message on each change, but no new error appears until focus leaves the field.
        binding.phoneLayout.editText?.doAfterTextChanged {
            validatePhone(false)
        }

        binding.phoneLayout.editText?.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                validatePhone()
            }
        }
    }

    private fun validatePhone(shouldShowError: Boolean = true) {
        // The error is reset first, so a number that is now valid or blank leaves no old message.
        // Blank input skips the validator and counts as having no error.
        binding.phoneLayout.isErrorEnabled = false
        binding.phoneLayout.error = null
        val phone = binding.phoneLayout.editText?.text?.toString() ?: ""
        if (phone.isNotBlank()) {
            when (val phoneErrorType = phoneValidator.validate(PaymentDataFactory.createPhone(phone))) {
                null -> {
                    // valid
                }
                else -> {
                    if (shouldShowError) {
                        binding.phoneLayout.isErrorEnabled = true
                        // When the validator's error carries no text, the SDK's generic phone
                        // error string is shown instead.
                        binding.phoneLayout.error = phoneErrorType.value
                            ?: resources.getString(R.string.paymentsdk_phone_error)
                    }
                }
            }
        }
        // Runs whether the phone is valid, invalid or blank, so the listener hears about every
        // phone change.
        callback()
    }

    fun setOnEmailFocusChanged(onEmailFocusChanged: (Boolean) -> Unit) {
        binding.emailView.setOnFocusChanged { onEmailFocusChanged(it) }
    }

    /**
     * setText fires the text watchers, so assigning this property also invokes the callback and
     * validates a non-blank phone.
     */
    var personalInfo: PersonalInfo
        get() = PersonalInfo(
            binding.firstNameInput.text?.toString(),
            binding.lastNameInput.text?.toString(),
            binding.phoneInput.text?.toString(),
            emailView.email
        )
        set(info) {
            binding.firstNameInput.setText(info.firstName)
            binding.lastNameInput.setText(info.lastName)
            binding.phoneInput.setText(info.phone)
            emailView.email = info.email
        }

    /**
     * The same handler is passed to the email view, so all four fields report to one listener.
     */
    fun setCallback(onFinishEditing: () -> Unit) {
        this.callback = onFinishEditing
        binding.emailView.setCallback { onFinishEditing() }
    }

    /**
     * GONE removes hidden fields from the layout, unlike INVISIBLE. A single flag controls both
     * name fields.
     */
    fun setPersonalInfoVisibility(visibility: PersonalInfoVisibility) {
        binding.firstNameLayout.visibility = if (visibility.isNameVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.lastNameLayout.visibility = if (visibility.isNameVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.phoneLayout.visibility = if (visibility.isPhoneVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.emailView.visibility = if (visibility.isEmailVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Email validation is handed to EmailView, while the phone validator is kept here for
     * validatePhone.
     */
    fun setValidators(validators: CardValidators) {
        binding.emailView.setValidator(validators.emailValidator)
        phoneValidator = validators.phoneValidator
    }
}
