package com.lanvivan.core.account.passport

/**
 * The sign-in library holds no authorized account for the session being set up.
 */
class AccountNotAuthorizedException(message: String? = null) : Exception(message)
