/*
 * Lists purchase outcomes; kotlinx.serialization writes and reads each constant as its lowercase
 * @SerialName string.
 */
package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class PurchaseStatusTypeDto {
    @SerialName("success")
    SUCCESS,
    @SerialName("failure")
    FAILURE,
    @SerialName("cancel")
    CANCEL,
}
