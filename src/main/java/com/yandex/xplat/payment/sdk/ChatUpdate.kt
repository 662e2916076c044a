/*
 * Holds a public service token and a private localized name.
 */
package com.yandex.xplat.payment.sdk

internal class ChatUpdate(
    val serviceToken: String,
    private val localizedName: String
) {

}
