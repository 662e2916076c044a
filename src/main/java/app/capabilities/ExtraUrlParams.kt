/*
 * Serializable holder for an optional Alice session type and dialog id, both null when absent.
 */
package app.capabilities

import app.dialog.DialogId
import com.yandex.quark.alice.AliceSessionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.quark.ExtraUrlParams")
data class ExtraUrlParams(
    val aliceSessionType: AliceSessionType? = null,
    val dialogId: DialogId? = null,
)
