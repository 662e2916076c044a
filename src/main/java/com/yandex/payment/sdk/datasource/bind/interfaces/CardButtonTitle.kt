/*
 * Button label for each card-binding stage: ShowNext for the number step, ShowProcess for the
 * details step.
 */
package com.yandex.payment.sdk.datasource.bind.interfaces

internal enum class CardButtonTitle {
    ShowNext, ShowProcess
}
