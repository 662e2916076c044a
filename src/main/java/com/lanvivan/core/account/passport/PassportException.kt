/*
 * Wraps a Throwable as the cause of an unchecked exception.
 */
package com.lanvivan.core.account.passport

class PassportAccountException(throwable: Throwable) : RuntimeException(throwable)
