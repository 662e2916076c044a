package com.yandex.payment.evsanix.bind.view

/**
 * The closed set of validation outcomes, each with a fixed code string; only Warning also carries
 * a caller-supplied messageCode and is created per use.
 */
internal sealed class ValidationError(val code: String) {
    object None : ValidationError("none")
    object WrongNumber : ValidationError("wrong_number")
    object WrongDate : ValidationError("wrong_date")
    object WrongCvv : ValidationError("wrong_cvv")
    object WrongDateCvv : ValidationError("wrong_date_cvv")

    class Warning(val messageCode: String) : ValidationError("warning")
}
