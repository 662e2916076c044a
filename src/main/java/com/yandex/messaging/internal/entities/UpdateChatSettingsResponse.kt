/*
 * Holds a status code plus optional chat settings: 200 counts as OK, every other code as not OK,
 * and 422 is reported separately.
 */
package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.ChatSettingsParams

class UpdateChatSettingsResponse(
    val code: Int,
    val params: ChatSettingsParams?
) {

    val isOk: Boolean
        get() = code == 200

    val isNotOk: Boolean
        get() = !isOk

    val isUnprocessableEntity: Boolean
        get() = code == 422
}
