/*
 * Enumerates two outcomes, LimitIsReached and FitLimit, of a limit check.
 */
package com.lanvivan.core.account.limits

enum class BindingResult {
    LimitIsReached, FitLimit
}
