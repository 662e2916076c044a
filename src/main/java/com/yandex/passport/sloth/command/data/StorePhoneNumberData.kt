/*
 * Carries one phone number string, decoded from the phoneNumber JSON key.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
internal data class StorePhoneNumberData(
    val phoneNumber: String
)
