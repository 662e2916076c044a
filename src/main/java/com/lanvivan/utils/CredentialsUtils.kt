/*
 * Stateless checks for sign-in and sign-up input, using minimum lengths and Android's built-in
 * phone and email patterns.
 */
package com.lanvivan.utils

import android.util.Patterns

object CredentialsUtils {

    private const val MIN_LOGIN_LENGTH = 3
    private const val MIN_PASSWORD_LENGTH = 4
    private const val MIN_PHONE_LENGTH = 9
    private const val MIN_CONFIRMATION_CODE_LENGTH = 4

    /**
     * Length is counted in UTF-16 chars, so "abc" passes and "ab" fails.
     */
    fun isValidLogin(login: String): Boolean = login.length >= MIN_LOGIN_LENGTH

    fun isValidPassword(password: String): Boolean = password.length >= MIN_PASSWORD_LENGTH

    /**
     * Both checks must pass: "12345678" fails on length alone, even though it matches the phone
     * pattern.
     */
    fun isValidPhoneNumber(phoneNumber: String): Boolean = phoneNumber.length >= MIN_PHONE_LENGTH &&
            Patterns.PHONE.matcher(phoneNumber).matches()

    /**
     * Email has no length minimum; only the pattern decides.
     */
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidConfirmationCode(code: String): Boolean = code.length >= MIN_CONFIRMATION_CODE_LENGTH
}
